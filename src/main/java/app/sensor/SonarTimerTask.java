package app.sensor;

import java.util.Timer;
import java.util.TimerTask;

import sdk.settings.SdkSettings;
import sensor.collector.SensorCollector;

/**
 * Sonar's sensor timer. Kind 1 (every dynamic check interval): while music plays, sensors are
 * collected for the dynamic collect time; otherwise a check is scheduled. Kind 0 (that check, 10 s
 * later, or the end of a collection): collecting stops and the buffered samples are uploaded.
 */
public final class SonarTimerTask extends TimerTask {
    public final SensorRecorder recorder;
    public final int kind;

    public SonarTimerTask(SensorRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (!recorder.audioManager.isMusicActive()) {
                SensorRecorder.scheduleDelayedCheck(recorder);
                return;
            }
            if (recorder.listening.compareAndSet(false, true)) {
                recorder.controller = SensorCollector.getInstance(recorder.context);
                recorder.controller.startCollecting(SdkSettings.getInstance().getSensorInfoList(), recorder);
                recorder.delayTimer = new Timer();
                recorder.delayTimer.schedule(new SonarTimerTask(recorder, 0), SdkSettings.getInstance().sonarDynamicCollectTime);
            }
            return;
        }
        recorder.musicCheckScheduled.set(false);
        if (recorder.listening.compareAndSet(true, false)) {
            recorder.controller.stopCollecting2(SdkSettings.getInstance().getSensorInfoList());
            recorder.controller.listeners.remove(recorder);
        }
        recorder.uploadData();
    }
}
