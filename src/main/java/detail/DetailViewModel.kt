package detail

import androidx.lifecycle.ViewModel
import resource.Resource

/**
 * A detail screen's view model: the last resource its detail flow delivered.
 */
class DetailViewModel : ViewModel() {
    var resource: Resource? = null
}
