// Stand-in for Amazon Mobile Analytics' AnalyticsEvent (aws-android-sdk-mobileanalytics is not served): an event type with its attributes and metrics.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {
    private final String eventType;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Double> metrics = new HashMap<>();

    AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void addMetric(String name, Double value) {
        metrics.put(name, value);
    }

    public Map<String, String> getAllAttributes() {
        return attributes;
    }

    public Map<String, Double> getAllMetrics() {
        return metrics;
    }
}
