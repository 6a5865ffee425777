package sensor.config;

import android.hardware.Sensor;

import java.util.HashMap;

/**
 * Sensors the SDK collects: name as the settings XML spells it (configName), as buffers and
 * collectors key it (name, sensorName), the short Sonar key, and the android.hardware.Sensor type.
 */
public enum SensorType {
    ACCELEROMETER("accelerometer", "acc", Sensor.TYPE_ACCELEROMETER),
    LINEAR_ACCELEROMETER("linearAccelerometer", "lacc", Sensor.TYPE_LINEAR_ACCELERATION),
    GYROSCOPE("gyroscope", "gyro", Sensor.TYPE_GYROSCOPE);

    /** SensorType by android.hardware.Sensor type. */
    public static final HashMap byAndroidType = new HashMap();
    /** The same map; Sonar's device profile reads it under this name. */
    public static final HashMap byType = byAndroidType;

    static {
        for (SensorType type : values()) {
            byAndroidType.put(type.androidType, type);
        }
    }

    public final String name;
    public final String sensorName;
    public final String configName;
    public final String key;
    public final int androidType;

    SensorType(String name, String key, int androidType) {
        this.name = name;
        this.sensorName = name;
        this.configName = name;
        this.key = key;
        this.androidType = androidType;
    }

    public int getAndroidType() {
        return androidType;
    }
}
