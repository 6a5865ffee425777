package app.sensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a recorder's buffered samples (kind 0): the buffers are taken under the recorder's lock
 * and emptied, then sent with the recorder's metadata.
 */
public final class SensorDataTask implements Runnable {
    public final SensorRecorder recorder;
    public final int kind;

    public SensorDataTask(SensorRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        HashMap data = new HashMap();
        try {
            recorder.lock.acquire();
            for (Object entry : recorder.dataByType.entrySet()) {
                data.put(((Map.Entry) entry).getKey(), new ArrayList((ArrayList) ((Map.Entry) entry).getValue()));
            }
            recorder.dataByType.clear();
            recorder.counter.set(0);
        } catch (InterruptedException e) {
            return;
        } finally {
            recorder.lock.release();
        }
        if (!data.isEmpty()) {
            recorder.addMetadata(data);
        }
    }
}
