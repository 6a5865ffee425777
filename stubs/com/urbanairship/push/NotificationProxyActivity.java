// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the invisible activity a tap on a push notification goes through.
package com.urbanairship.push;

import android.app.Activity;
import android.os.Bundle;

public class NotificationProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationIntents.process(this, getIntent());
        finish();
    }
}
