package app.topstories

import android.widget.LinearLayout
import androidx.compose.runtime.State
import app.ads2.AdvertisingManager
import advertising.feed.Ad2

class LayoutBinder(private val state: State<Ad2?>) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        // Reads the state on every call, so the current ad is used; without one nothing loads.
        state.value?.let { ad -> AdvertisingManager.loadNativeAd(ad, container = it) }
    }
}
