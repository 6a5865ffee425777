/*
 * Turns the XML sensor section into a list of sensor interaction configs. parseConfigs walks the
 * child elements of the first node. For each, it maps the element-name suffix to a sensor type,
 * reads the sensor list and resolves the detector name to a DetectionMethod. createDetector then
 * builds the matching Detector. checkValidity judges the result per type ordinal, and any config
 * that fails is replaced by the defaultFor preset for its type. Elements that yield sensor type 0
 * are dropped.
 */
package app.adsdk;

import app.format.DetectionTypes;
import app.speech.StringList;

import app.tasks.Angle;

import detection.DetectionMethod;
import detection.DetectorMode;
import detection.DetectorType;

import detection.Detector;

import detection.RemoteConfig;
import detection.ScriptConfig;

import detection.LexResponseInfo;

import sensor.config.SensorInfo;
import sensor.config.SensorType;

import types.MediaTypeUtils;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds config information for a sensor interaction.
 *
 */
public final class SensorInteractionConfig {

    /**
     * Zero means no type was recognized, and parseConfigs skips such entries.
     */
    public int sensorType;
    /**
     * Filled from SensorInfo.parseSensors, or with SensorInfo presets in defaultFor. It may be
     * null for the ordinal 2 and 3 defaults.
     */
    public List sensors;
    /**
     * Set only when a detector element is present. It stays null for NATIVE methods and whenever
     * building it throws.
     */
    public Detector detector;
    public DetectionMethod detectionMethod;

    public SensorInteractionConfig(){
    }

    public SensorInteractionConfig(int sensorType, StringList sensors) {
        this.sensorType = sensorType;
        this.sensors = sensors;
    }

    public SensorInteractionConfig(int sensorType, StringList sensors, DetectionMethod detectionMethod) {
        this.sensorType = sensorType;
        this.sensors = sensors;
        this.detectionMethod = detectionMethod;
    }

    /**
     * Only the first node of the list is read, and its children are the candidate configs. An
     * empty list makes sensorsNode null and throws.
     */
    public static ArrayList<SensorInteractionConfig>  parseConfigs(NodeList sensors){
       ArrayList<SensorInteractionConfig> configList = new ArrayList<>() ;

        Node sensorsNode = sensors.item(0);

        for (int i = 0; i < sensorsNode.getChildNodes().getLength(); i++) {
            Node configNode = sensorsNode.getChildNodes().item(i);

            // Node type 1 is the DOM element node, so text and comment children are skipped.
            if((configNode.getNodeType() != 1)) {
                continue;
            }

            SensorInteractionConfig sensorConfig = new SensorInteractionConfig();
            String configName = configNode.getNodeName();
            // The prefix is 19 characters long. For "sdk-ad-interaction-foo", fromId receives
            // "foo". Elements with other names keep sensorType 0 and are never added.
            if (configName.startsWith("sdk-ad-interaction-")) {

                int sensorType = DetectionTypes.fromId(configName.substring(19));
                sensorConfig.sensorType = sensorType;
                Element configElement = (Element) configNode;
                // A non-numeric confidencyLevel throws NumberFormatException, which is not caught
                // here, so the whole parse fails.
                if(configElement.getElementsByTagName("confidencyLevel").getLength()>0){
                    // parsed only to validate the value
                    Double.valueOf(configElement.getElementsByTagName("confidencyLevel").item(0).getChildNodes().item(0).getTextContent());
                }
                NodeList sensorTypes = configElement.getElementsByTagName("sensors");
                List sensorList = SensorInfo.parseSensors(sensorTypes);
                sensorConfig.sensors = sensorList;
                if (configElement.getElementsByTagName("detector").getLength() != 0) {
                    String detectionMethod = configElement.getElementsByTagName("detector")
                            .item(0).getTextContent();
                    // For an unknown name, or an ordinal other than 0 or 2, the method is null.
                    // createDetector then hits a null switch, catches it and returns null.
                    sensorConfig.detectionMethod = getDetectionMethod(sensorType, detectionMethod);
                    sensorConfig.detector = createDetector(configElement,sensorConfig.sensorType, sensorConfig.detectionMethod);

                }

            }

            // If the configuration is invalid, change to default and log error
            if (sensorConfig.sensorType != 0 && !sensorConfig.checkValidity()) {
                SensorInteractionConfig defaultConfig = defaultFor(sensorConfig.sensorType);
                Logger2.log(LogLevel.ERRORS, SensorInteractionConfig.class.getSimpleName(),
                        "Failed to create " + SensorInteractionConfig.class.getSimpleName()
                                + " of type " + DetectionTypes.name(sensorConfig.sensorType)
                                + " with detection method " + (sensorConfig.detectionMethod != null ? sensorConfig.detectionMethod.toString() : "")
                                + ". Switching to default "
                );
                sensorConfig = defaultConfig;
            }

            // Unrecognized elements are dropped here rather than added as empty configs.
            if (sensorConfig.sensorType != 0) {
                configList.add(sensorConfig);
            }

        }

        return configList;
    }

    /**
     * Matching on labels ignores case. Ordinal 0 searches DetectorType and ordinal 2 searches
     * DetectorMode. Any other ordinal, or a null or empty string, yields null.
     */
    private static DetectionMethod getDetectionMethod(int sensorType, String methodString) {
        DetectionMethod method = null;
        switch (MediaTypeUtils.ordinal(sensorType)) {
            case 0:
                if (methodString == null || methodString.isEmpty()) {
                    break;
                }
                for (DetectorType entry : DetectorType.values()) {
                    if (methodString.equalsIgnoreCase(entry.label)) {
                        method = entry;
                        break;
                    }
                }
                break;
            case 2:
                if (methodString == null || methodString.isEmpty()) {
                    break;
                }
                for (DetectorMode entry : DetectorMode.values()) {
                    if (methodString.equalsIgnoreCase(entry.label)) {
                        method = entry;
                        break;
                    }
                }
                break;
        }
        return method;
    }


    /**
     * Factory function that creates a detector from the XML
     */
    private static Detector createDetector(Element sensor_interaction,int sensorType, DetectionMethod detectionMethod) {
        Detector detector = null;
        try {
            switch (MediaTypeUtils.ordinal(sensorType)) {
                case 0:
                    switch ((DetectorType) detectionMethod) {
                        case JAVASCRIPT:
                            ScriptConfig scriptConfig = new ScriptConfig();
                            scriptConfig.javascriptLocation = sensor_interaction.getElementsByTagName("javascript-location")
                                    .item(0).getTextContent();
                            detector = scriptConfig;
                            break;
                        case NATIVE:
                            break;
                        case REMOTE:
                            detector = new RemoteConfig(sensor_interaction);
                            return detector;
                    }
                    break;
                case 2:
                    switch ((DetectorMode) detectionMethod) {
                        case NATIVE:
                            break;
                        case REMOTE:
                            detector = new LexResponseInfo(sensor_interaction);
                            break;
                    }
                    break;
            }
        } catch (Throwable t) {
            detector = null;
        }
        return detector;
    }

    /**
     * Checks whether values set in this interaction and evaluator
     * have valid values
     */
    protected boolean checkValidity() {
        switch (MediaTypeUtils.ordinal(sensorType)) {
            case 0:
            case 1:
                if (detectionMethod == null || sensors == null || sensors.size() == 0) {
                    return false;
                }
                switch ((DetectorType) detectionMethod) {
                    case JAVASCRIPT:
                    case REMOTE:
                        if (detector != null && detector.isValid()) {
                            return true;
                        }
                        break;
                    case NATIVE:
                        return true;
                }
                return false;
            case 2:
                if (detectionMethod == null) {
                    return false;
                }
                switch ((DetectorMode) detectionMethod) {
                    case NATIVE:
                        return true;
                    case REMOTE:
                        if (detector != null && detector.isValid()) {
                            return true;
                        }
                        break;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns preset configs stored with sensorType equal to the ordinal plus one. Ordinal 0 gives
     * type 1 with a linear accelerometer at 60 and the NATIVE DetectorType. Ordinal 1 gives type 2
     * with an accelerometer at 60, a gyroscope at 30 and no method. Ordinal 2 gives type 3 with
     * NATIVE DetectorMode, and ordinal 3 gives type 4 with neither. Other ordinals give null.
     */
    public static SensorInteractionConfig defaultFor(int sensorType) {
        switch (MediaTypeUtils.ordinal(sensorType)) {

            case 0:
                StringList sensors = new StringList();
                sensors.add(new SensorInfo(SensorType.LINEAR_ACCELEROMETER, new Angle(60)));
                return new SensorInteractionConfig(1, sensors, DetectorType.NATIVE);

            case 1:
                StringList sensor_ = new StringList();
                sensor_.add(new SensorInfo(SensorType.ACCELEROMETER, new Angle(60)));
                sensor_.add(new SensorInfo(SensorType.GYROSCOPE, new Angle(30)));
                return new SensorInteractionConfig(2, sensor_);

            case 2:
                return new SensorInteractionConfig(3, null,DetectorMode.NATIVE);


            case 3:
                return new SensorInteractionConfig(4, null);


            default:
                return null;
        }
    }
}
