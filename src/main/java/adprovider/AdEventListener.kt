package adprovider

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Logs a banner's or native ad's load result through the provider's logger. */
class AdEventListener(private val provider: AdProvider) : AdListener() {
    override fun onAdLoaded() {
        provider.logger.d(provider.tag, "Ad loaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        provider.logger.w(provider.tag, "Ad failed to load: " + error.message)
    }
}
