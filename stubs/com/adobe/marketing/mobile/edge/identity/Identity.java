// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;
import java.security.SecureRandom;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    /** 38 digits, made once when the class loads, so it stays the same for the life of the process. */
    private static final String ECID = newEcid();

    private Identity() {}

    /** Answers on the caller's thread. A null callback is ignored, as in the real SDK. */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(ECID);
        }
    }

    private static String newEcid() {
        SecureRandom random = new SecureRandom();
        return String.format("%019d%019d", random.nextLong() & Long.MAX_VALUE, random.nextLong() & Long.MAX_VALUE);
    }
}
