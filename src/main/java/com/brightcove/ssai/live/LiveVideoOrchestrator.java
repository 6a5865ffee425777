/*
 * Drives a live stream's server-side ad timeline. The constructor builds a Timeline from the
 * video, routes the player's text information frames through an event parser into timeline and
 * orchestrator handlers, and posts the setup callback with the result and timeline to the view.
 * Duration changes and stop events are handed to OrchestratorEventListener instances, and
 * updateTimeline resets the timeline's playable range.
 */
package com.brightcove.ssai.live;

import dispatch.DispatchRunnable;

import app.vmap.VmapResult;

import ad.live.DateRangeListener;
import ad.live.EventParser;
import ad.live.OrchestratorEventListener;
import ad.live.OrchestratorFrameHandler;
import ad.live.TextInformationFrameRouter;
import ad.live.TimelineFrameHandler;

import timeline.Timeline;

import android.util.Log;
import android.util.Pair;

import app.closeable.ResultKt;
import app.error.AppException;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.SSAISetupCallback;

import java.util.HashSet;

@Emits(events = {})
@ListensFor(events = {"videoDurationChanged", "stop"})
public class LiveVideoOrchestrator extends AbstractComponent {

    public final Timeline timeline;
    public final HashSet durationListeners = new HashSet();
    public final HashSet positionListeners = new HashSet();

    public LiveVideoOrchestrator(BaseVideoView videoView, Video video, SSAISetupCallback setupCallback) throws AppException {
        super(videoView.getEventEmitter(), LiveVideoOrchestrator.class);
        addListener("videoDurationChanged", new OrchestratorEventListener(this, 0));
        VmapResult vmapResult = new VmapResult(null, video, 2);
        // The timeline must exist before the frame handlers and parser below, which all take it.
        final Timeline timeline = ResultKt.toTimeline(vmapResult);
        this.timeline = timeline;
        EventParser eventParser = new EventParser(timeline);
        videoView.getVideoDisplay().setTextInformationFrameListener(
                new TextInformationFrameRouter(eventParser, new TimelineFrameHandler(timeline),
                        new DateRangeListener(this), new OrchestratorFrameHandler(this)));
        // Posted to the view so the callback runs later on its UI thread, after this constructor
        // finishes.
        videoView.post(new DispatchRunnable(4, setupCallback, Pair.create(vmapResult, timeline)));
        addListener("stop", new OrchestratorEventListener(this, 1));
    }

    public final void updateTimeline(long duration, long minPosition, long windowDuration) {
        long maxPosition;
        String message;
        // A known duration fixes the range at 0 to duration and ignores minPosition; -1 means
        // unknown and gives a sliding window, e.g. minPosition 30000 with windowDuration 60000
        // sets 30000 to 90000.
        if (duration != -1) {
            maxPosition = duration;
            minPosition = 0;
            message = "duration: maxPosition: " + duration + " duration: " + duration;
        } else {
            maxPosition = minPosition + windowDuration;
            message = "minPosition + windowDuration: minPosition " + minPosition + " maxPosition " + maxPosition + " windowDuration " + windowDuration;
        }
        Log.d("LiveVideoOrchestrator", "updateTimeline - setting maxPosition to ".concat(message));
        timeline.setRange(minPosition, maxPosition);
    }
}
