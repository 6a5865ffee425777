// Stand-in for Amazon Mobile Analytics' AnalyticsConfig (aws-android-sdk-mobileanalytics is not served): whether events may be sent over a WAN.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class AnalyticsConfig {
    private boolean allowsWANDelivery = true;

    public AnalyticsConfig withAllowsWANDelivery(boolean allowed) {
        this.allowsWANDelivery = allowed;
        return this;
    }

    public boolean getAllowsWANDelivery() {
        return allowsWANDelivery;
    }
}
