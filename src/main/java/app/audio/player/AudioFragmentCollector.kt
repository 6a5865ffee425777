/*
 * Invoked with a coroutine scope, it reads the fragment's view model and launches its collectState
 * in a new child coroutine, returning without waiting for it.
 */
package app.audio.player

import com.prilano.citynews.feature.audio.AudioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudioFragmentCollector(
    private val audioFragment: AudioFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = audioFragment.viewModel

        scope.launch {
            viewModel.collectState()
        }
    }
}
