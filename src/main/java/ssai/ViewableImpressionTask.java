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
    final var isAdPaused = analytics.i;
    // The early return also skips the f increment below, so paused runs count toward nothing.
    if (isAdPaused) return;
    final var impressionEmitted = analytics.j;
    if (!impressionEmitted) {
      final View adOverlayView = analytics.F;
      if (adOverlayView != null) {
        if (AdInsightsUtil.isAdDisplayContainerShown(adOverlayView)) {
          analytics.c++;
        }
        // c counts runs with the overlay shown and is never reset here. The impression fires on
        // the second such run and only once, since j is then set.
        if (analytics.c >= 2) {
          final var eventProperties = new HashMap<String, Object>();
          eventProperties.put("adInsights",
              analytics.l("ad_viewable_impression", adMetadata, ad));
          analytics.getEventEmitter().emit("adViewableImpression", eventProperties);
          analytics.j = true;
        }
      } else {
        Log.e("SSAIAnalytics", "emitAdViewableImpressionIfNeeded: AdOverlayView is null");
      }
    }
    // f grows by one per run until it reaches the ad duration in seconds.
    if (analytics.f < AdInsightsUtil.millisToSeconds(ad.getDuration())) {
      analytics.f += 1.0d;
    }
  }
}
