/*
 * Collects the repository's audio menu flow into a ComingUpEmitter that looks up the coming-up
 * show.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

class AudioMenuLoader(private val host: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val menuFlow = host.regionRepository.getAudioMenu()
        menuFlow.collect(ComingUpEmitter(host))
    }
}
