package config;

import ad.timeline.TimelinePositionListener;
import ad.vast.AdTimeline;
import ad.vast.VastAd;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.ssai.seek.SeekManager;
import com.brightcove.ssai.timeline.TimelineManager;

/**
 * One listener class for several SSAI jobs; kind picks the job and what target is:
 * 9 the SeekManager's seekTo/didSeekTo listener (target a SeekManager), 11 the TimelineManager's
 * skipAd listener (target a TimelineManager), 15 the beacon sender's datasource (target its
 * HttpService, which it hands out as httpService).
 */
public final class ConfigCallback implements EventListener {
    public final Object target;
    public final int kind;
    public final Object httpService;

    public ConfigCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.httpService = kind == 15 ? target : null;
    }

    @Override
    public void processEvent(Event event) {
        switch (kind) {
            case 9:
                onSeek((SeekManager) target, event);
                break;
            case 11:
                onSkipAd((TimelineManager) target);
                break;
            default:
                break;
        }
    }

    // A user's seek goes to the seek listeners; the manager's own seeks (which carry the original
    // position) are left alone.
    private static void onSeek(SeekManager manager, Event event) {
        if (event.properties.containsKey("originalSeekPositionLong")) {
            return;
        }
        if ("seekTo".equals(event.getType())) {
            long position = event.properties.containsKey("seekPositionLong")
                    ? event.getLongProperty("seekPositionLong") : event.getIntegerProperty("seekPosition");
            for (Object listener : manager.seekListeners) {
                ((TimelinePositionListener) listener).onSeekRequested(position);
            }
        } else {
            long position = event.properties.containsKey("seekPositionLong")
                    ? event.getLongProperty("seekPositionLong") : event.getIntegerProperty("playheadPosition");
            for (Object listener : manager.seekListeners) {
                ((TimelinePositionListener) listener).onSeekCompleted(position);
            }
        }
    }

    // Skipping seeks to the end of the ad playing in the active pod.
    private static void onSkipAd(TimelineManager manager) {
        AdTimeline pod = manager.activePod;
        if (pod == null) {
            return;
        }
        VastAd ad = pod.findAd(manager.currentPosition);
        if (ad != null) {
            manager.emitSeek(ad.getEndTime(), manager.currentPosition);
        }
    }
}
