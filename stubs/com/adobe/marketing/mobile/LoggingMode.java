// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

/** Only the level the app sets; the real enum also has ERROR, WARNING and VERBOSE. */
public enum LoggingMode {
    DEBUG
}
