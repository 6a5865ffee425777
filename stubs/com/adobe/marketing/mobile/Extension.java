// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

/** Base type of the classes handed to {@link MobileCore#registerExtensions}. */
public abstract class Extension {
    protected Extension() {}
}
