package content

import androidx.lifecycle.ViewModel
import resource.Resource

/**
 * A content screen's view model: the last resource its content flow delivered.
 */
class ContentViewModel : ViewModel() {
    var resource: Resource? = null
}
