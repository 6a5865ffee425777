/*
 * Builds a ComponentName for the WorkManager SystemJobService from the application context, and
 * keeps a log tag prefixed through the WorkManager Logger.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName mWorkServiceComponent;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.mWorkServiceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }

}
