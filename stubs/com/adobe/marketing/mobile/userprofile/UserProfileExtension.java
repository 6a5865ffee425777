// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile.userprofile;

import com.adobe.marketing.mobile.Extension;

public final class UserProfileExtension extends Extension {
    private UserProfileExtension() {}
}
