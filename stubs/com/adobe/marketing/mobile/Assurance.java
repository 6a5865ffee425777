// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

public final class Assurance {
    private static volatile String sessionUrl;

    private Assurance() {}

    /** Records the session URL; no session is opened. */
    public static void startSession(String url) {
        sessionUrl = url;
    }

    /** The URL of the last session started, or null. */
    public static String sessionUrl() {
        return sessionUrl;
    }
}
