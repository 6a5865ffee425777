// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.display;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.metadata.TextInformationFrameListener;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.ExoMediaPlayback;

import java.util.HashMap;

/**
 * Plays the selected source on a clock, no decoder: while playing, the position advances with the
 * main looper's uptime and "progress" is emitted every 500 ms; at the duration it emits
 * "completed". It answers the requests "play", "pause", "stop", "seekTo" and "setVolume" with
 * "didPlay", "didPause", "didStop", "didSeekTo" and "didSetVolume".
 */
public class VideoDisplayComponent extends AbstractComponent {
    public static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExoMediaPlayback playback = new ExoMediaPlayback(this);
    private TextInformationFrameListener textInformationFrameListener = TextInformationFrameListener.DISABLED;
    private Video currentVideo;
    private Source currentSource;
    private long positionMs;
    private long durationMs = -1;
    private long startedUptime;
    private long startedPosition;
    private boolean playing;
    private float volume = 100f;
    private Runnable onCompletion;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = getCurrentPositionLong();
            if (durationMs > 0 && position >= durationMs) {
                positionMs = durationMs;
                playing = false;
                emitProgress();
                eventEmitter.emit("completed", videoProperties());
                if (onCompletion != null) {
                    onCompletion.run();
                }
                return;
            }
            emitProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoDisplayComponent(EventEmitter eventEmitter) {
        super(eventEmitter, VideoDisplayComponent.class);
        addListener("didSelectSource", this::onDidSelectSource);
        addListener("play", event -> play());
        addListener("pause", event -> pause());
        addListener("stop", event -> stop());
        addListener("seekTo", this::onSeekTo);
        addListener("setVolume", this::onSetVolume);
    }

    public void setTextInformationFrameListener(TextInformationFrameListener listener) {
        this.textInformationFrameListener = listener == null ? TextInformationFrameListener.DISABLED : listener;
    }

    /** Hands a stream's ID3 text frame to the listener. */
    public void onTextInformationFrame(String id, String value) {
        textInformationFrameListener.onTextInformationFrame(id, value);
    }

    public ExoMediaPlayback getPlayback() {
        return playback;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public Source getCurrentSource() {
        return currentSource;
    }

    /** A live stream: a source is set but its video has no duration. */
    public boolean isLive() {
        return currentSource != null && durationMs <= 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getVolume() {
        return volume;
    }

    public long getCurrentPositionLong() {
        if (!playing) {
            return positionMs;
        }
        long position = startedPosition + (android.os.SystemClock.uptimeMillis() - startedUptime);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDurationLong() {
        return durationMs;
    }

    public void setOnCompletion(Runnable onCompletion) {
        this.onCompletion = onCompletion;
    }

    /** Stops the clock for good. */
    public void release() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void onDidSelectSource(Event event) {
        release();
        currentVideo = (Video) event.properties.get("video");
        currentSource = (Source) event.properties.get("source");
        positionMs = 0;
        durationMs = currentVideo == null ? -1 : currentVideo.getDurationLong();
        HashMap<String, Object> properties = videoProperties();
        properties.put("source", currentSource);
        eventEmitter.emit("didSetSource", properties);
        HashMap<String, Object> durationProperties = videoProperties();
        durationProperties.put("duration", (int) durationMs);
        durationProperties.put("durationLong", durationMs);
        eventEmitter.emit("videoDurationChanged", durationProperties);
    }

    private void play() {
        if (currentSource == null || playing) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        startedPosition = positionMs;
        startedUptime = android.os.SystemClock.uptimeMillis();
        playing = true;
        eventEmitter.emit("didPlay", videoProperties());
        handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    private void pause() {
        positionMs = getCurrentPositionLong();
        release();
        eventEmitter.emit("didPause", videoProperties());
    }

    private void stop() {
        release();
        positionMs = 0;
        eventEmitter.emit("didStop", videoProperties());
    }

    private void onSeekTo(Event event) {
        long target = event.properties.containsKey("seekPositionLong")
                ? event.getLongProperty("seekPositionLong") : event.getIntegerProperty("seekPosition");
        if (target < 0) {
            return;
        }
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        boolean wasPlaying = playing;
        long fromPosition = getCurrentPositionLong();
        handler.removeCallbacks(tick);
        positionMs = target;
        startedPosition = target;
        startedUptime = android.os.SystemClock.uptimeMillis();
        HashMap<String, Object> properties = videoProperties();
        properties.put("seekPosition", (int) target);
        properties.put("seekPositionLong", target);
        properties.put("fromSeekPosition", (int) fromPosition);
        properties.put("fromSeekPositionLong", fromPosition);
        // As a real player does, the seek completes after the request has reached every listener.
        handler.post(() -> eventEmitter.emit("didSeekTo", properties));
        if (wasPlaying) {
            handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
        }
    }

    private void onSetVolume(Event event) {
        Object value = event.properties.get("volume");
        if (value instanceof Number) {
            volume = ((Number) value).floatValue();
        }
        eventEmitter.emit("didSetVolume", videoProperties());
    }

    private void emitProgress() {
        HashMap<String, Object> properties = videoProperties();
        long position = getCurrentPositionLong();
        properties.put("playheadPosition", (int) position);
        properties.put("playheadPositionLong", position);
        properties.put("progressBarPlayheadPosition", (int) position);
        properties.put("progressBarPlayheadPositionLong", position);
        properties.put("duration", (int) durationMs);
        properties.put("durationLong", durationMs);
        eventEmitter.emit("progress", properties);
    }

    private HashMap<String, Object> videoProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("video", currentVideo);
        long position = getCurrentPositionLong();
        properties.put("playheadPosition", (int) position);
        properties.put("playheadPositionLong", position);
        return properties;
    }
}
