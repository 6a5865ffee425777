/*
 * Runs StickyRadioPlayerLoader on the IO dispatcher with the withContext scope. It stays suspended
 * for as long as the loader keeps collecting.
 */
package app.bookmarks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickyRadioPlayerLauncher(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            StickyRadioPlayerLoader(owner)(this)
        }
    }

}
