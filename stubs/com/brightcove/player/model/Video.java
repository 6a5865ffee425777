// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** A video: its data in properties ("id", "name", "duration", ...) and its sources by delivery type. */
public class Video {
    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(Map<String, Object> properties) {
        this(properties, null);
    }

    public Video(Map<String, Object> properties, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
        this.sourceCollections = sourceCollections == null ? new LinkedHashMap<>() : new LinkedHashMap<>(sourceCollections);
    }

    /** A video of one source. */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        Video video = new Video(null);
        LinkedHashSet<Source> sources = new LinkedHashSet<>();
        sources.add(new Source(url, deliveryType));
        video.sourceCollections.put(deliveryType, new SourceCollection(sources, deliveryType));
        return video;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public String getId() {
        return stringProperty("id");
    }

    public String getReferenceId() {
        return stringProperty("referenceId");
    }

    public String getDescription() {
        return stringProperty("description");
    }

    public String getName() {
        return stringProperty("name");
    }

    /** In milliseconds; -1 when unknown. */
    public int getDuration() {
        Object duration = properties.get("duration");
        return duration instanceof Number ? ((Number) duration).intValue() : -1;
    }

    /** In milliseconds; the durationLong property, else the duration one, else -1. */
    public long getDurationLong() {
        Object duration = properties.get("durationLong");
        if (duration instanceof Number) {
            return ((Number) duration).longValue();
        }
        return getDuration();
    }

    private String stringProperty(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return "Video{id=" + getId() + ", name=" + getName() + "}";
    }
}
