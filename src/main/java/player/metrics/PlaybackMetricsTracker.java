/*
 * Gathers playback statistics for one media session at a time and reports them to an Android
 * PlaybackSession. updatePlaybackState fills the pending PlaybackMetrics builder with the stream
 * type, the duration and a live flag. reportTrackChange sends one TrackChangeEvent per format
 * switch. flushMetrics adds the counters and the per-session time and dropped-frame totals,
 * reports the built metrics and resets the per-session state. onSessionFinished flushes when the
 * active session ends.
 */
package player.metrics;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import com.google.android.exoplayer2.analytics.u_2;

import java.util.HashMap;

import media.Format;
import media.Period;
import media.Player2;
import media.Timeline;
import media.TrackGroupInfo;
import media.Window;

import shared.FormatUpdate;

import source.PeriodId;

import util.BuildInfo;

public final class PlaybackMetricsTracker {
    public final Context context;
    public final PlaybackSession playbackSession;
    /**
     * Builder for the session being tracked; it is null between sessions.
     */
    public PlaybackMetrics.Builder metricsBuilder;
    public int sampleCount;
    public int bufferedCount;
    public int rebufferCount;
    public int stallCount;
    public boolean isRebuffering;
    /**
     * Id of the session whose metrics are collected, used as the key into the per-session maps.
     */
    public String activeSessionId;
    public Format currentTextFormat;
    public Format currentAudioFormat;
    public Format currentVideoFormat;
    public final SessionTracker sessionManager;
    /**
     * Elapsed-realtime reading taken at construction; track-change events report their time as an
     * offset from it.
     */
    public final long startTimeMs;
    /**
     * Per-session time in milliseconds, keyed by session id; a missing entry counts as 0 when
     * flushed.
     */
    public final HashMap timeSpentBySession;
    public final HashMap droppedFramesBySession;
    public int errorCount;
    public FormatUpdate videoFormat;
    public FormatUpdate audioFormat;
    public FormatUpdate textFormat;
    public int droppedFrames;
    public boolean sawFirstFrame;
    /**
     * Set once playback or track data has been recorded; flushMetrics skips reporting while it is
     * false.
     */
    public boolean tracking;
    public final Period period;
    public final Window window;
    public int eventCount;
    public Player2 playerInfo;

    public PlaybackMetricsTracker(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
        this.period = new Period();
        this.window = new Window();
        this.droppedFramesBySession = new HashMap();
        this.timeSpentBySession = new HashMap();
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.sampleCount = 0;
        this.bufferedCount = 0;
        this.sessionManager = new SessionTracker();
        this.sessionManager.owner = this;
    }

    /**
     * Compares the update's session id with the tracker's active session, which is read under the
     * tracker's lock. A null update gives false; a non-null update must carry a non-null id.
     */
    public final boolean isSameSession(FormatUpdate session) {
        if (session != null) {
            String sessionId = (String)session.sessionId;
            String activeSession = null;
            synchronized (sessionManager) {
                activeSession = sessionManager.activeSession;
            }
            return sessionId.equals(activeSession);
        }
        return false;
    }

    public final void flushMetrics() {
        // Counters and map totals go into the builder only when a builder exists and data was
        // recorded. For example, a dropped-frame total of 3 sets the count to 3 and the flag to 1,
        // while a missing entry sets both to 0.
        if (metricsBuilder != null && tracking) {
            ContentState.setStallCount(metricsBuilder, stallCount);
            ContentState.setRebufferCount(metricsBuilder, rebufferCount);
            ContentState.setErrorCount(metricsBuilder, errorCount);
            Long timeSpentMs = (Long)timeSpentBySession.get(activeSessionId);
            ContentState.setTimeSpentMs(metricsBuilder, timeSpentMs == null ? 0L : timeSpentMs.longValue());
            Long droppedFrames = (Long)droppedFramesBySession.get(activeSessionId);
            ContentState.setDroppedFrames(metricsBuilder, droppedFrames == null ? 0L : droppedFrames.longValue());
            ContentState.setFrameDropFlag(metricsBuilder, droppedFrames != null && droppedFrames.longValue() > 0L ? 1 : 0);
            PlaybackMetrics builtMetrics = metricsBuilder.build();
            playbackSession.reportPlaybackMetrics(builtMetrics);
        }

        // The reset runs even when nothing was reported, so the next session starts with zero
        // counts and no cached formats.
        metricsBuilder = null;
        activeSessionId = null;
        stallCount = 0;
        rebufferCount = 0;
        errorCount = 0;
        currentVideoFormat = null;
        currentAudioFormat = null;
        currentTextFormat = null;
        tracking = false;
    }

    public final void updatePlaybackState(Timeline timeline, PeriodId mediaPeriodId) {
        PlaybackMetrics.Builder builder = metricsBuilder;

        // Returns without change when the period id is null or when its uid is not in the
        // timeline.
        if (mediaPeriodId == null) {
            return;
        }

        int periodIndex = timeline.indexOfPeriod(mediaPeriodId.periodUid);
        if (periodIndex == -1) {
            return;
        }

        timeline.getPeriod(periodIndex, period, false);
        timeline.getWindow(period.windowIndex, window);
        int playbackTypeValue = 0;
        TrackGroupInfo trackGroupInfo = window.mediaItem.trackGroupInfo;

        if (trackGroupInfo != null) {
            int streamType = BuildInfo.getStreamType(trackGroupInfo.uri, trackGroupInfo.mimeType);
            // Maps the detected stream type to a playback type: 0 gives 3, 1 gives 5, 2 gives 4,
            // and anything else gives 1. Without track group info the value stays 0.
            switch (streamType) {
                case 0: playbackTypeValue = 3; break;
                case 1: playbackTypeValue = 5; break;
                case 2: playbackTypeValue = 4; break;
                default: playbackTypeValue = 1; break;
            }
        }

        VideoUiState.setPlaybackType(builder, playbackTypeValue);

        // Long.MIN_VALUE + 1 stands for an unset duration.
        if (window.durationUs != -9223372036854775807L && !window.isPlaceholder && !window.isDynamic && !window.isLive()) {
            // Set only when the window is not a placeholder, not dynamic, not live and has a known
            // length; usToMs converts microseconds to milliseconds.
            VideoUiState.setMediaDurationMs(builder, BuildInfo.usToMs(window.durationUs));
        }

        VideoUiState.setPlaybackFlag(builder, window.isLive() ? 2 : 1);
        tracking = true;
    }

    public final void onSessionFinished(SessionEvent session, String sessionId) {
        PeriodId mediaPeriod = session.mediaPeriodId;

        // Ad periods never flush, so an ad ending does not close the content session's metrics;
        // the session's map entries are removed in every case.
        if (mediaPeriod == null || !mediaPeriod.isAd()) {
            if (sessionId.equals(activeSessionId)) {
                flushMetrics();
            }
        }

        timeSpentBySession.remove(sessionId);
        droppedFramesBySession.remove(sessionId);
    }

    public final void reportTrackChange(int trackType, long timeMs, Format format, int reason) {
        // Event time is relative to construction: a timeMs of 12500 with a startTimeMs of 10000
        // gives 2500.
        TrackChangeEvent.Builder trackChangeEvent = VideoUiState.createBuilder(trackType).setTimeSinceCreatedMillis(timeMs - this.startTimeMs);
        if (format != null) {
            u_2.r(trackChangeEvent);
            int fork;
            // Maps the change reason: 1 to 2, 2 to 3, 3 to 4, and any other value to 1.
            switch (reason) {
                case 2:
                    fork = 3;
                    break;
                case 1:
                    fork = 2;
                    break;
                case 3:
                    fork = 4;
                    break;
                default:
                    fork = 1;
                    break;
            }
            u_2.s(trackChangeEvent, fork);
            // Each optional Format field is copied only when it is set; -1 and null are treated as
            // unknown and left out.
            String containerMimeType = format.containerMimeType;
            if (containerMimeType != null) {
                u_2.t(trackChangeEvent, containerMimeType);
            }
            String sampleMimeType = format.sampleMimeType;
            if (sampleMimeType != null) {
                ContentState.setSampleMimeType(trackChangeEvent, sampleMimeType);
            }
            String codecs = format.codecs;
            if (codecs != null) {
                ContentState.setCodecName(trackChangeEvent, codecs);
            }
            int bitrate = format.bitrate;
            if (bitrate != -1) {
                ContentState.setBitrate(trackChangeEvent, bitrate);
            }
            int width = format.width;
            if (width != -1) {
                ContentState.setVideoWidth(trackChangeEvent, width);
            }
            int height = format.height;
            if (height != -1) {
                ContentState.setVideoHeight(trackChangeEvent, height);
            }
            int videoFrameRate = format.videoFrameRate;
            if (videoFrameRate != -1) {
                ContentState.setVideoFrameRate(trackChangeEvent, videoFrameRate);
            }
            int channelCount = format.channelCount;
            if (channelCount != -1) {
                VideoUiState.setChannelCount(trackChangeEvent, channelCount);
            }
            String language = format.language;
            if (language != null) {
                int sdkInt = BuildInfo.sdkInt;
                // "en-US" gives language "en" and region "US", while "en" alone sets no region.
                // For "zh-Hant-TW" only "zh" and "Hant" are used.
                String[] parts = language.split("-", -1);
                Pair languageParts = Pair.create(parts[0], parts.length >= 2 ? parts[1] : null);
                VideoUiState.setLanguage(trackChangeEvent, (String) languageParts.first);
                Object region = languageParts.second;
                if (region != null) {
                    VideoUiState.setLanguageRegion(trackChangeEvent, (String) region);
                }
            }
            float frameRate = format.frameRate;
            if (frameRate != -1.0f) {
                VideoUiState.setFrameRate(trackChangeEvent, frameRate);
            }
        } else {
            // A null format is reported as an event with no format details.
            VideoUiState.setEmptyFormat(trackChangeEvent);
        }
        // Track changes also count as recorded data, so the next flush will report.
        tracking = true;
        playbackSession.reportTrackChangeEvent(trackChangeEvent.build());
    }
}
