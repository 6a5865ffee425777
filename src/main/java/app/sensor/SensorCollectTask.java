package app.sensor;

import java.util.TimerTask;

/**
 * Sonar's polling upload: every polling interval the recorder's buffered samples are uploaded.
 */
public final class SensorCollectTask extends TimerTask {
    public final SensorRecorder recorder;
    public final long interval;

    public SensorCollectTask(SensorRecorder recorder, long interval) {
        this.recorder = recorder;
        this.interval = interval;
    }

    @Override
    public void run() {
        recorder.uploadData();
    }
}
