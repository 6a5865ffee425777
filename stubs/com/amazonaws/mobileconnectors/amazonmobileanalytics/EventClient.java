// Stand-in for Amazon Mobile Analytics' EventClient (aws-android-sdk-mobileanalytics is not served): recorded events are kept until submitted; the service can't be reached, so a submit only empties the queue.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final List<AnalyticsEvent> recorded = new ArrayList<>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recorded.add(event);
    }

    public synchronized List<AnalyticsEvent> getRecordedEvents() {
        return new ArrayList<>(recorded);
    }

    public synchronized void submitEvents() {
        recorded.clear();
    }
}
