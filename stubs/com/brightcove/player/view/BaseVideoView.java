// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.controller.DefaultSourceSelectionController;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.Component;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.ExoMediaPlayback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player view: its own event emitter, a source-selection controller and a display, and a
 * list of videos of which the first added is set up to play. Control calls are sent as the
 * request events the display answers.
 */
public abstract class BaseVideoView extends FrameLayout implements Component {
    protected final EventEmitter eventEmitter = new EventEmitterImpl();
    protected final DefaultSourceSelectionController sourceController;
    protected final VideoDisplayComponent videoDisplay;
    private final List<Video> videos = new ArrayList<>();
    private Video currentVideo;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private BrightcoveMediaController brightcoveMediaController;
    private android.widget.MediaController mediaController;
    private boolean closedCaptioningEnabled;
    private com.brightcove.player.captioning.ClosedCaptioningController closedCaptioningController;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceController = new DefaultSourceSelectionController(eventEmitter);
        videoDisplay = createVideoDisplay(eventEmitter);
        videoDisplay.setOnCompletion(() -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(null);
            }
        });
        eventEmitter.on("didSetSource", event -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
        });
    }

    protected abstract VideoDisplayComponent createVideoDisplay(EventEmitter eventEmitter);

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public ExoMediaPlayback getPlayback() {
        return videoDisplay.getPlayback();
    }

    public DefaultSourceSelectionController getSourceController() {
        return sourceController;
    }

    /** Adds a video; the first one is set up at once ("setVideo", then source selection). */
    public void add(Video video) {
        videos.add(video);
        if (currentVideo == null) {
            setCurrentVideo(video);
        }
    }

    private void setCurrentVideo(Video video) {
        currentVideo = video;
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit("setVideo", properties);
        eventEmitter.emit("selectSource", properties);
        eventEmitter.emit("didSetVideo", properties);
        // The languages of the video's captions, when it has any.
        Object captionSources = video.getProperties().get("captionSources");
        if (captionSources instanceof List && !((List<?>) captionSources).isEmpty()) {
            java.util.ArrayList<String> languages = new java.util.ArrayList<>();
            for (Object source : (List<?>) captionSources) {
                Object format = source instanceof android.util.Pair ? ((android.util.Pair<?, ?>) source).second : null;
                if (format instanceof com.brightcove.player.captioning.BrightcoveCaptionFormat) {
                    languages.add(((com.brightcove.player.captioning.BrightcoveCaptionFormat) format).language());
                }
            }
            HashMap<String, Object> languageProperties = new HashMap<>();
            languageProperties.put("languages", languages);
            eventEmitter.emit("captionsLanguages", languageProperties);
        }
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public List<Video> getList() {
        return new ArrayList<>(videos);
    }

    /** Drops every video and stops what plays. */
    public void clear() {
        videos.clear();
        currentVideo = null;
        videoDisplay.release();
        eventEmitter.emit("clearPlaylist");
    }

    public void start() {
        eventEmitter.emit("play");
    }

    public void pause() {
        eventEmitter.emit("pause");
    }

    public void stopPlayback() {
        eventEmitter.emit("stop");
    }

    public void seekTo(long positionMs) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("seekPosition", (int) positionMs);
        properties.put("seekPositionLong", positionMs);
        eventEmitter.emit("seekTo", properties);
    }

    public boolean isPlaying() {
        return videoDisplay.isPlaying();
    }

    public long getCurrentPositionLong() {
        return videoDisplay.getCurrentPositionLong();
    }

    public long getDurationLong() {
        return videoDisplay.getDurationLong();
    }

    public void setMediaController(BrightcoveMediaController controller) {
        this.brightcoveMediaController = controller;
    }

    public void setMediaController(android.widget.MediaController controller) {
        this.mediaController = controller;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return brightcoveMediaController;
    }

    /** The plain Android controller, when one was set instead of the Brightcove one. */
    public android.widget.MediaController getMediaController() {
        return mediaController;
    }

    public void setClosedCaptioningEnabled(boolean enabled) {
        this.closedCaptioningEnabled = enabled;
    }

    public com.brightcove.player.captioning.ClosedCaptioningController getClosedCaptioningController() {
        if (closedCaptioningController == null) {
            closedCaptioningController = new com.brightcove.player.captioning.ClosedCaptioningController(eventEmitter);
        }
        return closedCaptioningController;
    }

    public boolean isClosedCaptioningEnabled() {
        return closedCaptioningEnabled;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /** Removes every listener of the view's emitter; the player is done. */
    public void removeListeners() {
        videoDisplay.release();
        eventEmitter.off();
    }
}
