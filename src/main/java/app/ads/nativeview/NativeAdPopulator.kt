/*
 * Loads native ads and lays out a loaded one inside a parent view. Both methods reinterpret the
 * same four constructor values through casts, and the casts differ by method. loadAd reads them as
 * a loader host, an ad config, an optional extras Bundle and an optional ResultReceiver.
 * onNativeAdLoaded reads them as a provider, an Ad2, a view holder and a parent ViewGroup. An
 * instance therefore works only for the method whose types its arguments match; calling the other
 * method throws ClassCastException.
 */
package app.ads.nativeview

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import advertising.feed.Ad2
import adprovider.AdProvider
import com.prilano.citynews.R
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.common.util.concurrent.MoreExecutors
import kotlin.jvm.internal.Ref

class NativeAdPopulator(val owner: Any, val config: Any, val holder: Any?, val target: Any?) : AdLoadCallback,
    NativeAd.OnNativeAdLoadedListener {
    /**
     * Passes the request to the host's loader along with the config and extras, using an empty
     * Bundle when holder is null. A receiver is notified only when target is non-null.
     * directExecutor runs the listener on whichever thread completes the result, with no switch to
     * another thread.
     */
    override fun loadAd(request: AdRequest) {
        val loader = (owner as AdLoaderHost).loader
        val extras = (holder as Bundle?) ?: Bundle.EMPTY
        val result = loader.load(request, config as AdConfig, extras)
        (target as ResultReceiver?)?.let { receiver ->
            result.addListener(ResultNotifier(1, result, receiver), MoreExecutors.directExecutor())
        }
    }

    /**
     * Chooses one of two layouts by the config's landingUrl and fills it with the ad's assets. It
     * then stores the view in the holder so the caller can read it back, and attaches the view to
     * target.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val provider = owner as AdProvider
        val config = config as Ad2
        val holder = holder as Ref.ObjectRef<View?>
        val target = target as ViewGroup
        val inflater = provider.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The landingUrl value selects the layout: "native_install" uses ad_unified with price,
        // store and star rating, while "native_content" uses ad_unified2 and fills the advertiser
        // text instead.
        if (config.landingUrl == "native_install") {
            // The view is inflated without a parent, so it is attached only by the addView at the
            // end of this method.
            val adView = inflater.inflate(R.layout.ad_unified, null) as NativeAdView
            holder.element = adView
            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            // Missing text assets are hidden with INVISIBLE, which keeps their space, so the
            // layout does not shift between ads that have the asset and ads that lack it.
            if (nativeAd.headline == null) {
                adView.headlineView?.visibility = View.INVISIBLE
            } else {
                (adView.headlineView as TextView).text = nativeAd.headline
                adView.headlineView?.visibility = View.VISIBLE
            }

            // Show the video if there is one, otherwise the first image.
            val imageView = adView.findViewById<ImageView>(R.id.ad_image)!!
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
            val mediaContent: MediaContent? = nativeAd.mediaContent
            // Unlike the content branch, this check also requires the ad view's media view to be
            // set. When any check fails, the first image is shown instead, so such an ad needs at
            // least one image or images[0] throws.
            if (mediaContent != null && adView.mediaView != null && mediaContent.hasVideoContent()) {
                mediaView.mediaContent = mediaContent
                adView.mediaView?.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            }
            else {
                mediaView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                adView.imageView = imageView
                imageView.setImageDrawable(nativeAd.images[0].drawable)

            }

            // These assets aren't guaranteed to be in every ad, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                (adView.bodyView as TextView).text = nativeAd.body
                adView.bodyView?.visibility = View.VISIBLE
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as Button).text = nativeAd.callToAction
                adView.callToActionView?.visibility = View.VISIBLE
            }
            // The icon uses GONE rather than INVISIBLE, so an ad without an icon gives up the
            // icon's space in the layout.
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                (adView.priceView as TextView).text = nativeAd.price
                adView.priceView?.visibility = View.VISIBLE
            }
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                (adView.storeView as TextView).text = nativeAd.store

                adView.storeView?.visibility = View.VISIBLE
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }

            // This is called after every asset view is assigned and filled, so the ad view
            // registers the finished set.
            adView.setNativeAd(nativeAd)

            holder.element = adView

        } else if (config.landingUrl == "native_content") {
            val adView = inflater.inflate(R.layout.ad_unified2, null) as NativeAdView
            holder.element = adView
            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            if (nativeAd.headline == null) {
                adView.headlineView?.visibility = View.INVISIBLE
            } else {
                (adView.headlineView as TextView).text = nativeAd.headline
                adView.headlineView?.visibility = View.VISIBLE
            }

            // Show the video if there is one, otherwise the first image.
            val imageView = adView.findViewById<ImageView>(R.id.ad_image)!!
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
            val mediaContent: MediaContent? = nativeAd.mediaContent
            // Only the content check decides here; the media view found by id is used directly.
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                mediaView.mediaContent = mediaContent
                adView.mediaView?.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            }
            else {
                mediaView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                adView.imageView = imageView
                imageView.setImageDrawable(nativeAd.images[0].drawable)
            }

            // These assets aren't guaranteed to be in every ad, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                (adView.bodyView as TextView).text = nativeAd.body
                adView.bodyView?.visibility = View.VISIBLE
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as Button).text = nativeAd.callToAction
                adView.callToActionView?.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)

            holder.element = adView
        }
        // If landingUrl matches neither value, nothing is inflated, and only a view already in the
        // holder, if there is one, is added to target.
        holder.element?.let { target.addView(it) }
    }
}
