// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public final class UAirship {
    private static volatile UAirship instance;
    private static volatile Context applicationContext;

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();

    private UAirship() {}

    /** The process-wide instance, made on first use (takeOff keeps the context). */
    public static UAirship shared() {
        UAirship airship = instance;
        if (airship == null) {
            synchronized (UAirship.class) {
                airship = instance;
                if (airship == null) {
                    airship = new UAirship();
                    instance = airship;
                }
            }
        }
        return airship;
    }

    /** Keeps the application's context for the SDK's work (its preferences, notifications) and makes the instance. */
    public static void takeOff(Application application) {
        applicationContext = application.getApplicationContext();
        shared();
    }

    /** The context given to takeOff; Airship cannot work before it. */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("Take off must be called first.");
        }
        return context;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
