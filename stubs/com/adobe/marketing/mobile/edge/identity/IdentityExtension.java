// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.Extension;

final class IdentityExtension extends Extension {
    private IdentityExtension() {}
}
