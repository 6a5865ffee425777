package ads;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/**
 * The IMA component's host lifecycle listener; kind picks the event: 0 activityPaused and
 * 3 fragmentPaused pause the ad, 1 activityResumed and 4 fragmentResumed resume it,
 * 2 activityDestroyed and 5 fragmentDestroyed release IMA.
 */
public final class LifecycleEventListener implements EventListener {
    public final GoogleIMAComponent component;
    public final int kind;

    public LifecycleEventListener(GoogleIMAComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        switch (kind) {
            case 0:
            case 3:
                component.onPause();
                break;
            case 1:
            case 4:
                component.onResume();
                break;
            default:
                component.release();
                break;
        }
    }
}
