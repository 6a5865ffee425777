/*
 * Holds integer string-resource ids for the analytics assurance callback host, scheme and intent
 * filter, in holders that cannot be instantiated.
 */
package com.prilano.citynews.service.analytics;

public final class AnalyticsResources {

    public static final class string {
        public static int cn_assurance_callback_host = 2132017325;
        public static int cn_assurance_callback_scheme = 2132017326;
        public static int cn_intent_filter_assurance = 2132017337;

        private string() {
        }
    }

    private AnalyticsResources() {
    }
}
