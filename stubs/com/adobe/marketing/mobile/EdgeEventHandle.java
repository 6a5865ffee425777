// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

/** A response handle from the Edge Network. No server answers here, so none is ever made. */
public final class EdgeEventHandle {
    private EdgeEventHandle() {}
}
