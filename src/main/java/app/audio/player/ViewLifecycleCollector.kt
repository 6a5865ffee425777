/*
 * Runs AudioFragmentCollector while the fragment's view is RESUMED, cancelling it below that state
 * and restarting it on each resume.
 */
package app.audio.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilano.citynews.feature.audio.AudioFragment

class ViewLifecycleCollector(private val fragment: AudioFragment) {
    suspend fun collect() {
        // Throws unless the fragment currently has a view.
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            AudioFragmentCollector(fragment)(this)
        }
    }
}
