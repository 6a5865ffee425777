/*
 * Binds a native ad into a LinearLayout; the held state must contain an Ad2 when invoked, or the
 * cast throws.
 */
package app.ads

import androidx.compose.runtime.MutableState
import advertising.feed.Ad2
import android.widget.LinearLayout
import app.ads2.AdvertisingManager

class LayoutContentBinder(private val adState: MutableState<*>) : (LinearLayout) -> Unit {
    override fun invoke(root: LinearLayout) {
        AdvertisingManager.loadNativeAd(adState.value as Ad2, root)
    }
}
