/*
 * Refreshes the view model's audio menu on the IO dispatcher and suspends the caller until the
 * refresh returns.
 */
package app.bookmarks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RadioStateRefresher(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.refreshAudioMenu()
        }
    }

}
