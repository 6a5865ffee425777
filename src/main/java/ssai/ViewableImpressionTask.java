package ssai;

import ad.vast.AdTimeline;
import ad.vast.VastAd;

import android.util.Log;
import android.view.View;

import com.brightcove.player.analytics.insights.AdInsightsUtil;
import com.brightcove.ssai.analytics.SSAIAnalytics;

import java.util.HashMap;
import java.util.TimerTask;

public final class ViewableImpressionTask extends TimerTask {
  public final SSAIAnalytics analytics;
  public final AdTimeline adMetadata;
  public final VastAd ad;

  public ViewableImpressionTask(SSAIAnalytics analytics, AdTimeline description, VastAd extras) {
    super();
    this.analytics = analytics;
    this.adMetadata = description;
    this.ad = extras;
  }

  @Override
  public final void run() {
    final var ad = this.ad;
    final var isAdPaused = analytics.paused;
    // The early return also skips the playDuration increment below, so paused runs count toward nothing.
    if (isAdPaused) return;
    final var impressionEmitted = analytics.viewableImpressionSent;
    if (!impressionEmitted) {
      final View adOverlayView = analytics.view;
      if (adOverlayView != null) {
        if (AdInsightsUtil.isAdDisplayContainerShown(adOverlayView)) {
          analytics.viewableCount++;
        }
        // viewableCount counts runs with the overlay shown and is never reset here. The impression fires on
        // the second such run and only once, since viewableImpressionSent is then set.
        if (analytics.viewableCount >= 2) {
          final var eventProperties = new HashMap<String, Object>();
          eventProperties.put("adInsights",
              analytics.buildAdInsight("ad_viewable_impression", adMetadata, ad));
          analytics.getEventEmitter().emit("adViewableImpression", eventProperties);
          analytics.viewableImpressionSent = true;
        }
      } else {
        Log.e("SSAIAnalytics", "emitAdViewableImpressionIfNeeded: AdOverlayView is null");
      }
    }
    // playDuration grows by one per run until it reaches the ad duration in seconds.
    if (analytics.playDuration < AdInsightsUtil.millisToSeconds(ad.getDuration())) {
      analytics.playDuration += 1.0d;
    }
  }
}
