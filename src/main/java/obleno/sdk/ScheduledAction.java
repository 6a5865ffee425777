package obleno.sdk;


import app.ads3.AdRequestManager;
import app.ads3.CleanupTask;
import app.sensor.SensorCollectTask;
import app.sensor.SensorRecorder;

import sdk.settings.SdkSettings;

import java.util.Timer;

/**
 * Deferred action run by execute(). Kind 0 expects an OblenoSdk target; any other kind expects a
 * SensorRecorder.
 */
public final class ScheduledAction {
    public final int kind;
    public final Object target;

    public ScheduledAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                OblenoSdk oblenoSdk = (OblenoSdk) obj;
                AdRequestManager adRequestManager = oblenoSdk.scheduler;
                if (adRequestManager.canRequestAd()) {
                    adRequestManager.pendingBuffer.getClass();
                    adRequestManager.removeClearedListeners();
                    // Clearing all queued main-handler work before reposting keeps only one
                    // cleanup pending. It fires 2500 ms after the latest execute.
                    adRequestManager.mainHandler.removeCallbacksAndMessages(null);
                    CleanupTask cleanupTask = adRequestManager.cleanupTask;
                    adRequestManager.pendingBuffer.getClass();
                    adRequestManager.mainHandler.postDelayed(cleanupTask, 2500L);
                }
                // When muted, event 19 goes out before event 13. Each reaches the live listeners on the
                // main thread.
                if (oblenoSdk.playbackTracker.muted) {
                    ThemeDefaults event = new ThemeDefaults(19, 0);
                    OblenoSdk.notifyListeners(oblenoSdk, event);
                }
                ThemeDefaults event = new ThemeDefaults(13, 0);
                OblenoSdk.notifyListeners(oblenoSdk, event);
                return;
            }
            default:
                SensorRecorder sensorRecorder = (SensorRecorder) obj;
                // Does nothing until the recorder has started.
                if (sensorRecorder.started.get()) {
                    long j = SdkSettings.getInstance().sonarPollingInterval;
                    Timer timer = sensorRecorder.uploadTimer;
                    // Any earlier upload timer is cancelled first, so repeated executes never
                    // leave two running. With the default 120000 ms, the first collection comes
                    // after 2 minutes and then every 2 minutes. An interval of 0 or less makes
                    // scheduleAtFixedRate throw.
                    if (timer != null) {
                        timer.cancel();
                        sensorRecorder.uploadTimer.purge();
                        sensorRecorder.uploadTimer = null;
                    }
                    sensorRecorder.uploadTimer = new Timer();
                    sensorRecorder.uploadTimer.scheduleAtFixedRate(new SensorCollectTask(sensorRecorder, j), j, j);
                    return;
                }
                return;
        }
    }
}
