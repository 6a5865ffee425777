// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public final class UAirship {
    private static volatile UAirship instance;

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();

    private UAirship() {}

    /** The process-wide instance, made on first use (nothing calls takeOff). */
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

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
