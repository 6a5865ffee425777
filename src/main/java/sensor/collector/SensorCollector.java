/*
 * Shares one SensorEventListener across callers by counting references to each sensor name.
 * startCollecting adds the listener, and for each request it registers the default sensor the
 * first time the name appears and only raises the count afterwards. stopCollecting2 lowers the
 * count and unregisters the sensor when it reaches zero. Every sensor event is forwarded to all
 * stored listeners along with its SensorType. eventToMap turns an event into a map of values,
 * accuracy, timestamp and a tracking flag. Both counting methods are synchronized on the instance.
 */
package sensor.collector;

import app.logging.LogLevel;
import app.logging.Logger2;
import sensor.config.SensorInfo;
import sensor.config.SensorType;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides an easier to use interface to register sensor values
 */
public final class SensorCollector implements SensorEventListener {
    /**
     * Published by getInstance; it is volatile so the unlocked first check sees a fully built
     * collector.
     */
    public static volatile SensorCollector instance = null;

    /**
     * Key names for events with at most three values; events with more values use index strings
     * instead.
     */
    public static final String[] AXIS_NAMES = {"x", "y", "z"};

    public SensorManager sensorManager;
    public HashMap<String, Sensor> activeSensors;
    /**
     * Keyed by sensor name rather than SensorType, so the linear accelerometer fallback is counted
     * under "accelerometer".
     */
    public HashMap<String, Integer> refCounts;
    public CopyOnWriteArrayList<SensorListener> listeners;

    /**
     * Double-checked lazy singleton. The context is used only on first creation, to obtain the
     * SensorManager.
     */
    public static SensorCollector getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        synchronized (SensorCollector.class) {
            if (instance == null) {
                SensorCollector instanceNew = new SensorCollector();
                instanceNew.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
                instanceNew.activeSensors = new HashMap<>();
                instanceNew.refCounts = new HashMap<>();
                instanceNew.listeners = new CopyOnWriteArrayList<>();

                instance = instanceNew;
            }
        }

        return instance;
    }

    public synchronized void startCollecting(List<SensorInfo> sensorInfoRequests, SensorListener listener) {
        if (sensorInfoRequests == null) {
            return;
        }

        // The contains check keeps the same listener from being added twice, so it receives each
        // event once.
        if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
        }

        for (SensorInfo reqest:  sensorInfoRequests) {
            if (reqest.type == null || reqest.type.sensorName ==  null || reqest.type.sensorName.isEmpty()) {
                Logger2.log(LogLevel.ERRORS, "IxteNex", "Sensor type is invalid, could not start collecting");
                continue;
            }

            String sensorName = reqest.type.sensorName;

            Sensor sensor = sensorManager.getDefaultSensor(reqest.type.getAndroidType());

            // Fall back to the plain accelerometer when no linear accelerometer exists
            if (sensor == null && reqest.type == SensorType.LINEAR_ACCELEROMETER) {
                sensor = sensorManager.getDefaultSensor(SensorType.ACCELEROMETER.getAndroidType());
                sensorName = "accelerometer";
            }

            // Only the first request for a name registers; later ones only raise the count, so
            // their rate and latency are ignored.
            if (!refCounts.containsKey(sensorName)) {
                // The sampling period is in microseconds, for example frequency 50 gives 1000000 /
                // 50 = 20000. A frequency of 0 is logged and the request is skipped.
                if (reqest.rate.frequency == 0) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", "Sensor frequency is invalid, could not start collecting");
                    continue;
                }
                sensorManager.registerListener(this, sensor, 1000000 / reqest.rate.frequency, reqest.rate.latency);
                activeSensors.put(sensorName, sensor);
                refCounts.put(sensorName, 1);
            }
            else {
                // Example: two requests for the same name leave a count of 2, so two stop calls
                // are needed before the sensor is unregistered.
                int refCount = refCounts.get(sensorName);
                refCount++;
                refCounts.put(sensorName, refCount);
            }
        }
    }

    /**
     * Resolves names exactly as startCollecting does, fallback included, so the decrement hits the
     * same key. Names never started are ignored, and a null list throws NullPointerException in
     * the loop.
     */
    public synchronized void stopCollecting2(List<SensorInfo> sensorInfoRequests) {
        Logger2.log(LogLevel.INFORMATIONAL, "OblenoSonar", "stopCollecting()");

        for (SensorInfo reqest: sensorInfoRequests) {
            if (reqest.type == null || reqest.type.sensorName == null || reqest.type.sensorName.isEmpty()) {
                Logger2.log(LogLevel.ERRORS, "IxteNex", "Sensor type is invalid, could not stop collecting");
                continue;
            }

            String sensorName = reqest.type.sensorName;

            Sensor sensor = sensorManager.getDefaultSensor(reqest.type.getAndroidType());

            if (sensor == null && reqest.type == SensorType.LINEAR_ACCELEROMETER) {
                sensorName  = "accelerometer";
            }

            if (refCounts.containsKey(sensorName)) {
                int refCount = refCounts.get(sensorName);
                refCount--;
                // A count of 1 drops to 0 here, so the sensor is unregistered and both maps drop
                // the name together.
                if (refCount <= 0) {
                    sensorManager.unregisterListener(this, activeSensors.get(sensorName));
                    activeSensors.remove(sensorName);
                    refCounts.remove(sensorName);
                }
                else {
                    refCounts.put(sensorName, refCount);
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // CopyOnWriteArrayList iterates over a snapshot, so a listener added during dispatch
        // misses this event and no ConcurrentModificationException occurs.
        for (SensorListener listener : listeners) {
            SensorType sensorType = (SensorType) SensorType.byAndroidType.get(event.sensor.getType());
            listener.onSensorData(sensorType, event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are not forwarded to the listeners
        for (SensorListener listener : listeners) {
            SensorType sensorType = (SensorType) SensorType.byAndroidType.get(sensor.getType());
        }
    }

    public static HashMap eventToMap(SensorEvent event) {
        // Capacity covers every value plus the three extra keys.
        HashMap<String, Object> map = new HashMap<>(event.values.length + 3);

        for (int i = 0; i < event.values.length; i++) {
            // Example: an event with 3 values gets keys x, y and z, while one with 4 values gets
            // "0" to "3"; each value is stored as a Double.
            map.put((event.values.length <= 3) ? AXIS_NAMES[i] : i + "", (double)event.values[i]);
        }

        map.put("a", event.accuracy);
        map.put("t", event.timestamp);
        // b is true when tracking is disabled.
        map.put("b", !app.obleno.sdk.OblenoSdk.isTrackingEnabled());

        return map;
    }


}
