package tracking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.interactive.IxteNexController;
import ads.notification.AdUtils;
import app.ixtenex.AdAction;
import app.ping.TrackingPingTask;

/**
 * Sends an action's tracking pings for one event: each tracking entry naming the event gives a URL,
 * sent with the event's parameters added to its query.
 */
public final class TrackingRunnable implements Runnable {
    public final IxteNexController controller;
    public final AdAction action;
    public final String event;
    public final HashMap params;
    public final int kind;

    public TrackingRunnable(IxteNexController controller, AdAction action, String event, HashMap params, int kind) {
        this.controller = controller;
        this.action = action;
        this.event = event;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object entry : action.trackingEvents) {
            String url = (String) ((Map) entry).get(event);
            if (url == null || url.isEmpty()) {
                continue;
            }
            if (params != null) {
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry param = (Map.Entry) it.next();
                    url = AdUtils.appendQueryParam(url, param.getKey() + "=" + param.getValue());
                }
            }
            new TrackingPingTask(url, 0).run();
        }
    }
}
