/*
 * Creates the progress handler and the ad overlay handler on the video view's emitter. It forwards
 * timeline callbacks and control bar state to the overlay, publishes seek markers as ints, and
 * tears down the listeners of all three components together.
 */
package com.brightcove.ssai.ui;

import ad.vast.AdTimeline;
import ad.vast.TimelineListener;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.timeline.TimelineManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Emits(events = "setMarkers")
public class UIManager extends AbstractComponent implements TimelineListener,
        AdStateListener {

    public final ProgressUIHandler progressHandler;
    public final AdOverlayHandler adOverlayHandler;

    public UIManager(BaseVideoView videoView, TimelineManager timelineManager) {
        super(videoView.getEventEmitter());

        progressHandler = new ProgressUIHandler(videoView.getEventEmitter(), timelineManager);

        // The overlay receives the manager's content timeline, whose duration it uses when ads
        // change.
        adOverlayHandler = new AdOverlayHandler(videoView, timelineManager.timeline);
    }

    @Override
    public final void applyState(ControlBarState controlBarState) {
        adOverlayHandler.applyState(controlBarState);
    }

    @Override
    public final void onAdsLoaded(AdTimeline adTimeline) {
        adOverlayHandler.onAdsLoaded(adTimeline);
    }

    @Override
    public final void onAdsChanged(AdTimeline adTimeline) {
        adOverlayHandler.onAdsChanged(adTimeline);
    }

    public final void setMarkers(List<Long> timelineMinutes) {
        List<Integer> seekPositions = new ArrayList<Integer>();

        // Marker positions are passed on as ints.
        for (long marker : timelineMinutes) {
            // The cast keeps only the low 32 bits, so a marker of 2147483648 becomes -2147483648.
            seekPositions.add((int)(marker));
        }

        final Map<String, Object> properties = new HashMap<>();
        properties.put("markerList", seekPositions);
        eventEmitter.emit("setMarkers", properties);
    }

    @Override
    public final void removeListeners() {
        super.removeListeners();
        // The manager's own listeners are removed first, then the progress handler's, then the
        // overlay's, which also detaches the overlay view.
        progressHandler.removeListeners();
        adOverlayHandler.removeListeners();
    }
}
