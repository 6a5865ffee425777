package app.core;

import com.brightcove.ima.BaseIMAComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/**
 * A listener bound to a delegate; kind picks the job. 3: the IMA component's "progress" listener,
 * which keeps the content's playhead and duration for IMA's content progress while no ad plays.
 * 6: the video delegate's ad-video listener, which only carries its delegate.
 */
public final class ComponentAdapter implements EventListener {
    public final Object delegate;
    public final int kind;

    public ComponentAdapter(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        if (kind != 3) {
            return;
        }
        BaseIMAComponent component = (BaseIMAComponent) delegate;
        if (component.adPlaying) {
            return;
        }
        long position = event.properties.containsKey("playheadPositionLong")
                ? event.getLongProperty("playheadPositionLong") : event.getIntegerProperty("playheadPosition");
        long duration = event.properties.containsKey("durationLong")
                ? event.getLongProperty("durationLong") : event.getIntegerProperty("duration");
        if (position >= 0) {
            component.contentPositionMs = position;
        }
        if (duration > 0) {
            component.contentDurationMs = duration;
        }
    }
}
