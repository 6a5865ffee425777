// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

final class EdgeExtension extends Extension {
    private EdgeExtension() {}
}
