package feed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A feed screen's view model: the model of the last successful load, null before one.
 */
class FeedViewModel : ViewModel() {
    val uiModel = MutableStateFlow<Any?>(null)
}
