/*
 * Binds the current ad into a native-ad container by handing both to
 * AdvertisingManager.loadNativeAd each time Compose runs the update.
 */
package app.contest.ui

import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import advertising.feed.Ad2
import app.ads2.AdvertisingManager

class AdViewBinder(private val adState: MutableState<Ad2>) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        AdvertisingManager.loadNativeAd(adState.value, layout)
    }
}
