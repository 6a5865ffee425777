// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;

public final class MobileCore {
    private static final List<Class<? extends Extension>> registeredExtensions = new ArrayList<>();
    private static volatile Application application;
    private static volatile LoggingMode logLevel;
    private static volatile String appId;

    private MobileCore() {}

    public static void setApplication(Application app) {
        if (app != null) {
            application = app;
        }
    }

    public static void setLogLevel(LoggingMode mode) {
        if (mode != null) {
            logLevel = mode;
        }
    }

    /** Records the classes (adding to any registered before), then calls the callback on the caller's thread. */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completionCallback) {
        if (extensions == null) {
            return;
        }
        synchronized (registeredExtensions) {
            for (Class<? extends Extension> extension : extensions) {
                if (extension != null && !registeredExtensions.contains(extension)) {
                    registeredExtensions.add(extension);
                }
            }
        }
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void configureWithAppID(String id) {
        if (id != null) {
            appId = id;
        }
    }
}
