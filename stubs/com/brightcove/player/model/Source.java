// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

/** One playable rendition of a video; its data lives in properties ("url", "deliveryType", ...). */
public class Source {
    private final Map<String, Object> properties;

    public Source(Map<String, Object> properties) {
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public Source(String url, DeliveryType deliveryType) {
        this(null);
        properties.put("url", url);
        properties.put("deliveryType", deliveryType);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getUrl() {
        Object url = properties.get("url");
        return url == null ? null : url.toString();
    }

    public DeliveryType getDeliveryType() {
        Object type = properties.get("deliveryType");
        return type instanceof DeliveryType ? (DeliveryType) type : DeliveryType.UNKNOWN;
    }

    @Override
    public String toString() {
        return "Source{" + getUrl() + "}";
    }
}
