/*
 * Builds the ad overlay from an inflated layout and drives it from ad timeline callbacks.
 * onAdsLoaded attaches the overlay and switches the media controller to the ad layout.
 * updateAdCountdown refreshes the pod countdown, the ad-position labels, the click-through link
 * and the skip button for a playhead position. onAdsChanged restores the default controller and
 * detaches the overlay. The child helpers share one event emitter, and the control bar text views
 * are bound later by the controlBarCreated listener, so code reading them must allow null.
 */
package com.brightcove.ssai.ui;

import dispatch.AutofillListener;
import timeline.Timeline;
import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;
import ad.vast.CompanionAd;
import ad.vast.TimelineListener;
import ad.vast.VastAd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.util.SDKUtils;
import com.brightcove.player.util.StringUtil;
import com.brightcove.player.view.BaseVideoView;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Handles the requirements of the Ad modal user interface.
 */
@Emits(events = {
        "clickLinearCreative",
        "skipAd",
        "Ad Clicked",
        "willResumeContent"
})
@ListensFor(events = {
        "adProgress",
        "adDataReady",
        "controlBarCreated"
})
public class AdOverlayHandler extends AbstractComponent implements TimelineListener,
        AdStateListener {
    public final BaseVideoView videoView;

    public final View overlayView;

    public final AdInfoViews adInfoViews;

    public final SkipButtonHandler skipButtonHandler;

    public final ControlBarHandler controlBarHandler;

    // Fixed at construction, and false whenever the view is in edit mode.
    public final boolean isTvMode;
    // The last linear ad whose click-through setup ran. It is compared by identity, so the setup
    // repeats only when the active ad changes.
    public VastAd currentLinearAd;

    public final Timeline timeline;

    public AdOverlayHandler(BaseVideoView videoView, Timeline timeline) {
        super(videoView.getEventEmitter(), AdOverlayHandler.class);

        this.videoView = videoView;
        this.timeline = timeline;

        isTvMode = !videoView.isInEditMode() && SDKUtils.checkTvMode(videoView.getContext());

        overlayView = LayoutInflater.from(videoView.getContext()).inflate(
                2131559787,
                null);

        EventEmitter eventEmitter = getEventEmitter();
        adInfoViews = new AdInfoViews(overlayView, eventEmitter);
        skipButtonHandler = new SkipButtonHandler(overlayView, eventEmitter);

        SSAIMediaControllerKeyDispatcher keyDispatcher = new SSAIMediaControllerKeyDispatcher(
                overlayView, eventEmitter);
        ControlBarHandler handler = new ControlBarHandler(eventEmitter, ControlBarHandler.class);
        // The control bar starts with every ad label hidden until applyState supplies another
        // state.
        ControlBarState controlBarState = new ControlBarState();
        controlBarState.clickThroughVisible = false;
        controlBarState.secondaryVisible = false;
        controlBarState.primaryVisible = false;
        handler.controlBarState = controlBarState;
        handler.keyDispatcher = keyDispatcher;
        controlBarHandler = handler;

        if (isTvMode) {
            // The click-through view is not used in TV mode.
            TextView clickThroughView = adInfoViews.clickThroughView;
            clickThroughView.setVisibility(View.GONE);
            clickThroughView.setEnabled(false);
        }

        // Clicking the overlay toggles the media controller.
        // (Case 0 of the R8-merged DelegatingClickListener, which stays out of the build.)
        overlayView.setOnClickListener(view -> toggleMediaController(this));

        addListener("adDataReady", new AutofillListener(this, 18));
        // Each progress inside a pod updates the countdown, the ad count and the skip button.
        addListener("adProgress", new AutofillListener(this, 18));

        // The control bar text views exist only after the controller is built, so they are bound
        // in this listener when that event arrives.
        addListener("controlBarCreated", new ControlBarInitListener(this, videoView));
    }

    /**
     * Handles toggling of the media controller show/hide.
     */
    public static void toggleMediaController(AdOverlayHandler adOverlayHandler) {
        BaseVideoView baseVideoView = adOverlayHandler.videoView;

        // The click event is emitted before any toggle, even when no controller is attached.
        adOverlayHandler.eventEmitter.emit("Ad Clicked");

        // The Brightcove controller takes priority. The plain media controller is used only when
        // no Brightcove controller exists.
        if (baseVideoView.getBrightcoveMediaController() != null) {
            if (baseVideoView.getBrightcoveMediaController().isShowing()) {
                baseVideoView.getBrightcoveMediaController().hide();
            } else {
                baseVideoView.getBrightcoveMediaController().show();
            }
        } else if (baseVideoView.getMediaController() != null) {
            if (baseVideoView.getMediaController().isShowing()) {
                baseVideoView.getMediaController().hide();
            } else {
                baseVideoView.getMediaController().show();
            }
        }
    }

    @Override
    public final void applyState(ControlBarState controlBarState) {
        // The overlay's info views and the control bar labels receive the same state object.
        adInfoViews.applyState(controlBarState);
        controlBarHandler.applyState(controlBarState);
    }

    @Override
    public final void onAdsLoaded(AdTimeline adTimeline) {
        // The overlay is attached even when the timeline is null. Only the controller config and
        // the countdown need the timeline.
        videoView.addView(overlayView);

        if (adTimeline != null) {
            long initialDuration = adTimeline.getDuration();
            boolean showControlsOnCreation = isMediaControllerShowing();
            long startTime = adTimeline.getStartTime();

            // Passing true selects the ad controller layout. The playhead starts at 0, and the
            // countdown is drawn at the pod's start time so the labels are filled before the first
            // progress update.
            controlBarHandler.emitMediaControllerConfig(initialDuration, 0L, true, showControlsOnCreation);
            updateAdCountdown(adTimeline, startTime);
        }
    }

    @Override
    public final void onAdsChanged(AdTimeline adTimeline) {
        // Uses the content timeline's duration, with the ad timeline's startUs as the playhead.
        // Passing false restores the default controller, and then the overlay is detached.
        long initialDuration = timeline.getDuration();
        long startTime = adTimeline.startUs;
        boolean showControlsOnCreation = isMediaControllerShowing();

        controlBarHandler.emitMediaControllerConfig(initialDuration, startTime, false, showControlsOnCreation);
        videoView.removeView(overlayView);
    }

    // Returns true only when accessibility is enabled and the Brightcove controller is showing. In
    // every other case the new controller config starts with its controls hidden.
    public final boolean isMediaControllerShowing() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) videoView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        BrightcoveMediaController mediaController = videoView.getBrightcoveMediaController();
        return mediaController != null && accessibilityManager != null
                && accessibilityManager.isEnabled()
                && mediaController.isShowing();
    }

    // Counts consecutive updates whose elapsed pod time equalled the previous one.
    // lastRemainingTime holds that previous elapsed value.
    public int repeatCount;
    public long lastRemainingTime;

    /**
     * Updates the views with current AD status.
     *
     * @param adTimeline
     *         The timeline of the active ad.
     * @param currentAdPosition
     *         The currentTime of the video.
     */
    public final void updateAdCountdown(AdTimeline adTimeline, long currentAdPosition) {

        // Update the countdown timer and the SKIP ad button.
        long adPodDuration = adTimeline.getDuration();
        // Example: a 30000 ms pod starting at 10000 with position 22500 gives elapsed 12500 and
        // 17500 ms left. toSeconds truncates, so secondsLeft is 17.
        long elapsedAdPodTime = currentAdPosition - adTimeline.getStartTime();

        // Calculate the current countdown.
        long millisecondsLeft = adPodDuration - elapsedAdPodTime;
        int secondsLeft = (int) TimeUnit.MILLISECONDS.toSeconds(millisecondsLeft);

        // Each identical elapsed time increments the counter. Any change resets it to 0 and stores
        // the new value.
        if (elapsedAdPodTime == lastRemainingTime) {
            repeatCount++;
        } else {
            repeatCount = 0;
            lastRemainingTime = elapsedAdPodTime;
        }

        // Four repeats means the fifth identical update in a row. From then on the fixed message
        // replaces the countdown until the position moves.
        if (repeatCount >= 4) {
            // Playback has not advanced over the last few updates.
            TextView countdownView = adInfoViews.countdownView;
            if (countdownView != null) {
                countdownView.setText(2132017184);
            }
        } else {
            if (secondsLeft > 0) {
                // Only show if countdown view exists.
                TextView countdownView = adInfoViews.countdownView;
                if (countdownView != null) {
                    countdownView.setText(countdownView
                        .getContext()
                        .getResources()
                        .getQuantityString(2131886087, secondsLeft, secondsLeft));
                }
            } else {
                // secondsLeft is 0 when less than one second remains (for example 800 ms) and
                // negative past the end. Each such update emits willResumeContent again.
                eventEmitter.emit("willResumeContent");
                TextView countdownView = adInfoViews.countdownView;
                if (countdownView != null) {
                    countdownView.setText(2132017187);
                }
            }
        }

        // Calculate position in the ad pod.
        VastAd activeAd = adTimeline.findAd(currentAdPosition);
        // The labels, click-through and skip button are refreshed only while a linear ad covers
        // the position. Otherwise they keep their last values.
        if (activeAd != null && activeAd.isLinear()) {

            // Update a view close to seekbar with how much time remains on the ad.
            long timeLeftMs = activeAd.getEndTime() - currentAdPosition;
            TextView secondaryControlView = controlBarHandler.secondaryControlView;
            if (secondaryControlView != null) {
                String timeLeft = secondaryControlView.getContext()
                    .getResources()
                    .getString(2132017761,
                        StringUtil.stringForTime(timeLeftMs));

                controlBarHandler.secondaryControlView.setText(timeLeft);
            }

            // 1 of 2, 2 of 2,...
            int totalAds = 0;
            int currentAdCount = 0;
            AdBreakWindow offsetAdBreakWindow;
            for (Iterator<AdBreakWindow> it = adTimeline.windows
                    .iterator(); it.hasNext();) {
                offsetAdBreakWindow = it.next();

                // Get to the ad.
                AdBreakWindow adBreakWindow =
                        offsetAdBreakWindow;
                for (Iterator<VastAd> ad = adBreakWindow.ads
                        .iterator(); ad.hasNext();) {
                    VastAd adEntry = ad.next();
                    totalAds++;
                    if (adEntry == activeAd) {
                        // Remember the position of the active ad in the pod.
                        currentAdCount = totalAds;
                    }
                }
            }

            TextView primaryControlView = controlBarHandler.primaryControlView;
            if (primaryControlView != null) {
                String adCount = primaryControlView.getContext()
                    .getResources()
                    .getString(2132017762,
                        currentAdCount,
                        totalAds);
                controlBarHandler.primaryControlView.setText(adCount);
            }

            // Runs once per change of linear ad, and never in TV mode, where the click-through
            // view stays hidden.
            if (!isTvMode && activeAd != currentLinearAd) {

                currentLinearAd = activeAd;

                // Click-through handler for the active ad.
                CompanionAd companionAd = activeAd.getCompanion();
                // Without a companion, the previous listener stays attached, but the view is
                // hidden and disabled just below.
                if (companionAd != null) {
                    adInfoViews.clickThroughView
                        .setOnClickListener(new ClickThroughListener(adInfoViews, companionAd));
                }

                // Show the click-through view only when there is something to open.
                boolean hasClickThrough = companionAd != null;
                int visibility = hasClickThrough ? View.VISIBLE : View.GONE;
                TextView clickThroughView = adInfoViews.clickThroughView;
                clickThroughView.setVisibility(visibility);
                clickThroughView.setEnabled(hasClickThrough);
            }

            // Set up the Skip button if it hasn't been done yet.
            SkipButtonHandler skipHandler = skipButtonHandler;
            long skipOffset = activeAd.getSkipOffset();
            TextView skipView = (TextView) skipHandler.skipView;
            // A negative skip offset hides the button for this ad.
            if (skipOffset >= 0L) {
                skipView.setVisibility(View.VISIBLE);
                long skipTime = activeAd.getStartTime() + skipOffset;
                // Example: an ad starting at 40000 with offset 5000, at position 42300, gives
                // skipTime 45000 and 2700 ms, truncated to 2 seconds.
                int secondsToSkip = (int) TimeUnit.MILLISECONDS.toSeconds(skipTime - currentAdPosition);
                if (secondsToSkip > 0) {
                    skipHandler.countingDown = true;
                    skipView.setText(skipView.getContext()
                        .getResources()
                        .getQuantityString(2131886089, secondsToSkip, secondsToSkip));
                } else if (skipHandler.countingDown) {
                    // countingDown makes this switch happen once. The label, the skippable flag
                    // and a listener holding the ad's end time are set on the first update after
                    // the countdown reaches zero, and only if an earlier update was counting down.
                    skipHandler.countingDown = false;
                    skipView.setText(2132017759);
                    skipHandler.setSkippable(true);
                    long adEndTime = activeAd.getEndTime();
                    skipView.setOnClickListener(new SkipClickListener(skipHandler, adEndTime));
                }
            } else {
                skipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void removeListeners() {
        // Also removes the control bar handler's listeners and the overlay. It clears
        // currentLinearAd so the next ad repeats its click-through setup.
        super.removeListeners();
        controlBarHandler.removeListeners();

        videoView.removeView(overlayView);

        currentLinearAd = null;
    }
}
