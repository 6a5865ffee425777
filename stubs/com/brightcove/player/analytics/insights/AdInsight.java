// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.analytics.insights;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The ad analytics (Brightcove Insights) of one ad event: named values, nulls left out. */
public final class AdInsight {
    public enum AdPodType { PRE, MID, POST }

    public enum AdsPodRequestMode { ON_LOAD, ON_CUE_POINT, ON_DEMAND }

    private final Map<String, Object> values;

    private AdInsight(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return "AdInsight" + values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            if (value != null) {
                values.put(name, value);
            }
            return this;
        }

        public Builder setEventName(String name) { return put("event", name); }

        public Builder setAdsPodIndex(Integer index) { return put("ad_pod_index", index); }

        public Builder setAdsPodAdCount(int count) { return put("ad_pod_ad_count", count); }

        public Builder setAdsPodDuration(Double seconds) { return put("ad_pod_duration", seconds); }

        public Builder setAdsPodHost(String host) { return put("ad_pod_host", host); }

        public Builder setAdPodType(AdPodType type) { return put("ad_pod_type", type); }

        public Builder setAdsPodRequestMode(AdsPodRequestMode mode) { return put("ad_pod_request_mode", mode); }

        public Builder setAdsPodTimeOffset(Long offset) { return put("ad_pod_time_offset", offset); }

        public Builder setAdsAdSystem(String system) { return put("ad_system", system); }

        public Builder setAdsAdIndex(int index) { return put("ad_index", index); }

        public Builder setAdsAdIsci(String isci) { return put("ad_isci", isci); }

        public Builder setAdsAdCreativeId(String id) { return put("ad_creative_id", id); }

        public Builder setAdsAdDuration(Double seconds) { return put("ad_duration", seconds); }

        public Builder setAdsAdTitle(String title) { return put("ad_title", title); }

        public Builder setAdsAdAudibleDuration(Double seconds) { return put("ad_audible_duration", seconds); }

        public Builder setAdsAdPlayDuration(double seconds) { return put("ad_play_duration", seconds); }

        public Builder setAdsAdSkipped(boolean skipped) { return put("ad_skipped", skipped); }

        public Builder setAdsAdInteraction(boolean interaction) { return put("ad_interaction", interaction); }

        public Builder setAdsAdSkipTimeOffset(long seconds) { return put("ad_skip_time_offset", seconds); }

        public Builder setAdsAdDealId(String id) { return put("ad_deal_id", id); }

        public Builder setAdsAdWrapperSystems(String[] systems) { return put("ad_wrapper_systems", systems == null ? null : java.util.Arrays.asList(systems)); }

        public Builder setAdsAdStartMs(long startMs) { return put("ad_start_ms", startMs); }

        public Builder setAdsAdAdvertiser(String advertiser) { return put("ad_advertiser", advertiser); }

        public Builder setAdsAdContentType(String type) { return put("ad_content_type", type); }

        public Builder setAdsAdMediaUrlDomain(String domain) { return put("ad_media_url_domain", domain); }

        public Builder setAdsPodRequestMs(long requestMs) { return put("ad_pod_request_ms", requestMs); }

        public AdInsight build() {
            return new AdInsight(values);
        }
    }
}
