/*
 * Callback that receives each sensor event together with the SensorType that SensorCollector
 * resolved.
 */
package sensor.collector;

import android.hardware.SensorEvent;

import sensor.config.SensorType;

public interface SensorListener
{
    void onSensorData(SensorType type, SensorEvent event);
}
