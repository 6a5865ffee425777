// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.ssai;

/** Brightcove's SSAI extension data: the content stream's URI and length (seconds, as text). */
public class BrightcoveSSAI {
    private final String contentUri;
    private final String contentLength;

    public BrightcoveSSAI(String contentUri, String contentLength) {
        this.contentUri = contentUri;
        this.contentLength = contentLength;
    }

    public String getContentUri() {
        return contentUri;
    }

    public String getContentLength() {
        return contentLength;
    }
}
