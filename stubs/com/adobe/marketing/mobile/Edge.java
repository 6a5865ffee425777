// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Edge {
    public static final Class<? extends Extension> EXTENSION = EdgeExtension.class;

    private static final List<ExperienceEvent> sent = new ArrayList<>();

    private Edge() {}

    /**
     * Keeps the event instead of sending it, then calls the callback (if any) with an empty list of
     * response handles. Like the real SDK, drops a null event or one with empty XDM data and calls nothing.
     */
    public static void sendEvent(ExperienceEvent experienceEvent, EdgeCallback callback) {
        if (experienceEvent == null || experienceEvent.getXdmSchema().isEmpty()) {
            return;
        }
        synchronized (sent) {
            sent.add(experienceEvent);
        }
        if (callback != null) {
            callback.onComplete(Collections.<EdgeEventHandle>emptyList());
        }
    }

    /** Not in the real SDK: the one accessor added so tests can read every event kept, oldest first. */
    public static List<ExperienceEvent> sentEvents() {
        synchronized (sent) {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }
}
