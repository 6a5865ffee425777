/*
 * Turns parsed configuration and loosely typed event maps into SDK objects. loadAmazonConfigs
 * walks an XML config tree and builds one AnalyticsInitializer per matching monitoring-service
 * entry. createDetector picks a detector or ad session class from the interaction's detection type
 * and the trigger's ordinal. serializeEvent maps an event type through MediaTypeUtils.ordinal to
 * one of five nano protobuf messages, reads the event map's keys with strict casts, and hands
 * nested maps and lists to the add helpers. Failures are caught only in parts of the config
 * loader, in the detector factory and in the gps block; elsewhere a missing required key or a
 * wrongly boxed value throws to the caller.
 */
package app.sonar;

import app.format.DetectionTypes;
import sensor.detect.ShakeDetector;
import sensor.detect.WebSocketSensorCollector;
import sensor.detect.WebViewDetector;

import app.analytics.AnalyticsInitializer;

import app.ixtenex.AdInteraction;

import android.app.Application;
import android.content.Context;

import com.google.protobuf.nano.MessageNano;

import proto.AdInfo;
import proto.AppInfo;
import proto.AudioPort;
import proto.AudioRoute;
import proto.AudioSession;
import proto.BatteryInfo;
import proto.BluetoothDevice;
import proto.BluetoothInfo;
import proto.CarrierInfo;
import proto.DeviceInfo;
import proto.DeviceStatus;
import proto.GpsInfo;
import proto.LocaleInfo;
import proto.LocationInfo;
import proto.MotionSample;
import proto.OutputInfo;
import proto.Placemark;
import proto.SelfDeclaredInfo;
import proto.SensorData;
import proto.SensorInfo;
import proto.StorageInfo;
import proto.WifiInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import types.MediaTypeUtils;

import app.logging.LogLevel;
import app.logging.Logger2;

import app.logging.LogUtils;

import app.format.MessageFormat;

import detection.DetectorType;
import detection.DetectorMode;
import detection.DetectionMethod;

import app.adsdk.AdSession;

import app.speech.SpeechDetector;

import app.ad.InAppDialogAd;

import sensor.collector.SensorCollector;

/**
 * Holds only static helpers and keeps no fields, so calls share no state; being abstract, it is
 * not instantiated directly.
 */
public abstract class SonarUtils {
    /**
     * Only the first node of nodeList is searched, and it must be an Element; an empty list makes
     * item(0) null and the call throws NullPointerException to the caller. Each descendant
     * sdk-monitoring-service element whose name attribute is exactly Amazon-Mobile-Analytics
     * yields at most one initializer, so the result may be empty but never holds null.
     */
    public static ArrayList loadAmazonConfigs(Application application, NodeList nodeList) {
        AnalyticsInitializer analyticsInitializer;
        ArrayList arrayList = new ArrayList();
        NodeList elementsByTagName = ((Element) nodeList.item(0)).getElementsByTagName("sdk-monitoring-service");
        for (int i = 0; i < elementsByTagName.getLength(); i++) {
            String attribute = ((Element) elementsByTagName.item(i)).getAttribute("name");
            if (attribute.equals("Amazon-Mobile-Analytics")) {
                Node item = elementsByTagName.item(i);
                // Reset for each matching entry so that a failed entry does not re-add the
                // initializer built for an earlier one.
                analyticsInitializer = null;
                // With no Application nothing is built and the entry is skipped.
                if (application != null) {
                    try {
                        // app-id and identity-pool-id are required: if either tag is missing,
                        // item(0) is null, getTextContent throws, and the outer catch drops the
                        // whole entry.
                        String appId = ((Element) item).getElementsByTagName("app-id").item(0).getTextContent();
                        String identityPoolId = ((Element) item).getElementsByTagName("identity-pool-id").item(0).getTextContent();
                        // region-type is optional and stays null when the tag is absent.
                        String regionType = null;
                        try {
                            regionType = ((Element) item).getElementsByTagName("region-type").item(0).getTextContent();
                        } catch (Throwable ignored) {
                        }
                        // allows-wan-delivery is optional; parseBoolean gives true only for the
                        // text true in any letter case, so a missing tag or text such as yes
                        // leaves false.
                        boolean allowsWanDelivery = false;
                        try {
                            allowsWanDelivery = Boolean.parseBoolean(((Element) item).getElementsByTagName("allows-wan-delivery").item(0).getTextContent());
                        } catch (Throwable ignored) {
                        }
                        // A throw from the constructor is swallowed too, leaving
                        // analyticsInitializer null so nothing is added.
                        analyticsInitializer = new AnalyticsInitializer(application, appId, identityPoolId, regionType, allowsWanDelivery);
                    } catch (Throwable ignored) {
                    }
                }
                if (analyticsInitializer != null) {
                    arrayList.add(analyticsInitializer);
                }
            }
        }
        return arrayList;
    }

    /**
     * Dispatches first on MediaTypeUtils.ordinal of the interaction's detection type, then, for
     * ordinals 0 and 1, on the trigger's own ordinal. A detection type of 0 skips every branch and
     * returns null, as does any ordinal above 3. Any error, including a null interactive, is
     * logged and null is returned, so callers must handle null.
     */
    public static AdSession createDetector(DetectionMethod trigger, Context context, AdInteraction interactive) {
        // Declared outside the try so both log messages can name the type that failed; it stays 0
        // if reading the type itself throws.
        int i = 0;
        try {
            i = interactive.method.detectionType;
            if (i != 0) {
                int ordinal = MediaTypeUtils.ordinal(i);
                if (ordinal == 0 || ordinal == 1) {
                    // trigger must be a DetectorType, or the cast throws and the method logs and
                    // returns null.
                    int kindOrdinal = ((DetectorType) trigger).ordinal();
                    // Trigger ordinal 0 gives a WebViewDetector, 1 a ShakeDetector built over
                    // SensorCollector.getInstance, 2 a WebSocketSensorCollector, and any other
                    // value a SpeechDetector.
                    if (kindOrdinal == 0) {
                        return WebViewDetector.create(context, interactive);
                    }
                    if (kindOrdinal != 1) {
                        // On the SpeechDetector path trigger is also cast to DetectorMode; a
                        // trigger that is not one throws ClassCastException, which the generic
                        // handler logs.
                        return kindOrdinal != 2 ? SpeechDetector.create(context, interactive, (DetectorMode) trigger) : WebSocketSensorCollector.create(context, interactive);
                    }
                    return new ShakeDetector(SensorCollector.getInstance(context), interactive);
                } else if (ordinal == 2) {
                    return SpeechDetector.create(context, interactive, (DetectorMode) trigger);
                } else {
                    if (ordinal != 3) {
                        return null;
                    }
                    return new InAppDialogAd(context, interactive);
                }
            }
        } catch (NoClassDefFoundError e) {
            // A class that cannot be loaded at run time is reported at DEVELOPER_ERRORS with the
            // error's simple class name and message.
            Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Could not create detector type: " + DetectionTypes.name(i) + " with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (Throwable t) {
            // Every other Throwable goes through LogUtils, which appends the exception to the
            // message and logs it together with the exception under the IxteNex tag.
            StringBuilder startBuilder = MessageFormat.newBuilder("Could not create detector type: ");
            startBuilder.append(DetectionTypes.name(i));
            startBuilder.append(" with reason: ");
            LogUtils.appendException(": ", startBuilder, t);
            LogUtils.logException("IxteNex", startBuilder, t);
        }
        return null;
    }

    /**
     * Each list element must be a HashMap with x, y and z as Double, t as Long, b as Boolean and a
     * as Integer; a missing key throws NullPointerException on unboxing, and a value of another
     * boxed type, such as t given as Integer, throws ClassCastException. The array is sized to the
     * list, so index i stays in bounds.
     */
    public static void addMotionSamples(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        int i = 0;
        MotionSample[] motionSampleArr = new MotionSample[arrayList.size()];
        while (it.hasNext()) {
            HashMap hashMap = (HashMap) it.next();
            MotionSample motionSample = new MotionSample();
            ((Double) hashMap.get("x")).doubleValue();
            ((Double) hashMap.get("y")).doubleValue();
            ((Double) hashMap.get("z")).doubleValue();
            ((Long) hashMap.get("t")).longValue();
            ((Boolean) hashMap.get("b")).booleanValue();
            ((Integer) hashMap.get("a")).intValue();
            motionSampleArr[i] = motionSample;
            i++;
        }
    }

    /**
     * list must be non-null and each element a Map; name and type may be absent, since casting
     * null to String succeeds.
     */
    public static void addAudioRoutes(List list) {
        AudioRoute[] audioRouteArr = new AudioRoute[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            AudioRoute audioRoute = new AudioRoute();
            String name = (String) map.get("name");
            String type = (String) map.get("type");
            audioRouteArr[i] = audioRoute;
        }
    }

    /**
     * level must be a Double and charging a Boolean, both present; status may be absent. Example:
     * a level of 1 stored as Integer throws ClassCastException, while 1.0 passes.
     */
    public static void addBatteryInfo(Map map) {
        BatteryInfo batteryInfo = new BatteryInfo();
        ((Double) map.get("level")).doubleValue();
        ((Boolean) map.get("charging")).booleanValue();
        String status = (String) map.get("status");
    }

    /**
     * Keys checked with containsKey are optional, but once present their value must be non-null,
     * because getClass or booleanValue on null throws NullPointerException. state, and each
     * device's name and address, may be missing.
     */
    public static void addBluetoothInfo(Map map) {
        BluetoothInfo bluetoothInfo = new BluetoothInfo();
        String state = (String) map.get("state");
        if (map.containsKey("connected")) {
            ((Boolean) map.get("connected")).booleanValue();
        }
        if (map.containsKey("deviceName")) {
            ((String) map.get("deviceName")).getClass();
        }
        if (map.containsKey("devices")) {
            // devices must be a List whose elements are Maps; a non-Map element throws
            // ClassCastException when the loop reads it.
            List<Map> list = (List) map.get("devices");
            BluetoothDevice[] bluetoothDeviceArr = new BluetoothDevice[list.size()];
            int i = 0;
            for (Map device : list) {
                BluetoothDevice bluetoothDevice = new BluetoothDevice();
                String name = (String) device.get("name");
                String address = (String) device.get("address");
                if (device.containsKey("bluetoothClass")) {
                    ((String) device.get("bluetoothClass")).getClass();
                }
                if (device.containsKey("profile")) {
                    ((String) device.get("profile")).getClass();
                }
                if (device.containsKey("connected")) {
                    ((Boolean) device.get("connected")).booleanValue();
                }
                bluetoothDeviceArr[i] = bluetoothDevice;
                i++;
            }
        }
    }

    /**
     * Every Placemark key is optional, but a key present with a null value throws
     * NullPointerException from getClass. FormattedAddressLines must be a String array, not a
     * List, or the cast throws ClassCastException; a null array is accepted.
     */
    public static void addPlacemarks(List list) {
        Placemark[] placemarkArr = new Placemark[list.size()];
        int i = 0;
        // The unchecked cast lets the loop treat each element as a Map; a non-Map element fails
        // during iteration with ClassCastException.
        for (Map map : (List<Map>) list) {
            Placemark placemark = new Placemark();
            if (map.containsKey("Name")) {
                String name = (String) map.get("Name");
                name.getClass();
            }
            if (map.containsKey("SubLocality")) {
                String subLocality = (String) map.get("SubLocality");
                subLocality.getClass();
            }
            if (map.containsKey("Locality")) {
                String locality = (String) map.get("Locality");
                locality.getClass();
            }
            if (map.containsKey("Country")) {
                String country = (String) map.get("Country");
                country.getClass();
            }
            if (map.containsKey("CountryCode")) {
                String countryCode = (String) map.get("CountryCode");
                countryCode.getClass();
            }
            if (map.containsKey("AdministrativeArea")) {
                String administrativeArea = (String) map.get("AdministrativeArea");
                administrativeArea.getClass();
            }
            if (map.containsKey("PostalCode")) {
                String postalCode = (String) map.get("PostalCode");
                postalCode.getClass();
            }
            if (map.containsKey("Thoroughfare")) {
                String thoroughfare = (String) map.get("Thoroughfare");
                thoroughfare.getClass();
            }
            if (map.containsKey("SubThoroughfare")) {
                String subThoroughfare = (String) map.get("SubThoroughfare");
                subThoroughfare.getClass();
            }
            if (map.containsKey("SubAdministrativeArea")) {
                String subAdministrativeArea = (String) map.get("SubAdministrativeArea");
                subAdministrativeArea.getClass();
            }
            if (map.containsKey("FormattedAddressLines")) {
                String[] formattedAddressLines = (String[]) map.get("FormattedAddressLines");
            }
            placemarkArr[i] = placemark;
            i++;
        }
    }

    /**
     * map itself must be non-null and hold connected as a Boolean; state and ssid are optional but
     * must be non-null when present.
     */
    public static void addWifiInfo(Map map) {
        WifiInfo2 wifiInfo2 = new WifiInfo2();
        ((Boolean) map.get("connected")).booleanValue();
        if (map.containsKey("state")) {
            String state = (String) map.get("state");
            state.getClass();
        }
        if (map.containsKey("ssid")) {
            String ssid = (String) map.get("ssid");
            ssid.getClass();
        }
    }

    // Reads the event map for the given event type and serializes the matching message.
    public static byte[] serializeEvent(int i, HashMap hashMap) {
        // Ordinal 0 builds SelfDeclaredInfo, 1 DeviceInfo, 2 LocationInfo, 3 DeviceStatus, 4
        // SensorData, and anything else returns null. Each branch reads the same header keys:
        // LimitAdTracking as Boolean, SchemaVersion as Integer and Timestamp as Long are required,
        // while the String ids and ClientVersion may be absent. Example: SchemaVersion stored as
        // the Long 3 throws ClassCastException out of this method.
        int ordinal = MediaTypeUtils.ordinal(i);
        if (ordinal == 0) {
            SelfDeclaredInfo selfDeclaredInfo = new SelfDeclaredInfo();
            String listenerId = (String) hashMap.get("ListenerID");
            ((Boolean) hashMap.get("LimitAdTracking")).booleanValue();
            String playerId = (String) hashMap.get("PlayerID");
            String installationId = (String) hashMap.get("InstallationID");
            ((Integer) hashMap.get("SchemaVersion")).intValue();
            String clientVersion = (String) hashMap.get("ClientVersion");
            ((Long) hashMap.get("Timestamp")).longValue();
            // selfDeclared may be absent, since only a cast to String is applied.
            String selfDeclared = (String) hashMap.get("selfDeclared");
            return MessageNano.toByteArray(selfDeclaredInfo);
        } else if (ordinal == 1) {
            DeviceInfo deviceInfo = new DeviceInfo();
            String listenerId = (String) hashMap.get("ListenerID");
            ((Boolean) hashMap.get("LimitAdTracking")).booleanValue();
            String playerId = (String) hashMap.get("PlayerID");
            String installationId = (String) hashMap.get("InstallationID");
            ((Integer) hashMap.get("SchemaVersion")).intValue();
            String clientVersion = (String) hashMap.get("ClientVersion");
            ((Long) hashMap.get("Timestamp")).longValue();
            ((String) hashMap.get("bundleId")).getClass();
            // bundleVersion may be any non-null object, since only toString is called on it;
            // bundleId must be a non-null String.
            hashMap.get("bundleVersion").toString().getClass();
            // output is optional, but when present both jackPlugged and level are required.
            if (hashMap.containsKey("output")) {
                Map output = (Map) hashMap.get("output");
                OutputInfo outputInfo = new OutputInfo();
                ((Boolean) output.get("jackPlugged")).booleanValue();
                ((Double) output.get("level")).doubleValue();
            }
            if (hashMap.containsKey("battery")) {
                addBatteryInfo((Map) hashMap.get("battery"));
            }
            if (hashMap.containsKey("bluetooth")) {
                addBluetoothInfo((Map) hashMap.get("bluetooth"));
            }
            if (hashMap.containsKey("carrier")) {
                Map carrier = (Map) hashMap.get("carrier");
                CarrierInfo carrierInfo = new CarrierInfo();
                // The carrier's name and country may both be missing.
                String carrierName = (String) carrier.get("name");
                String carrierCountry = (String) carrier.get("country");
            }
            if (hashMap.containsKey("locale")) {
                Map locale = (Map) hashMap.get("locale");
                LocaleInfo localeInfo = new LocaleInfo();
                String localeName = (String) locale.get("locale");
                String lang = (String) locale.get("lang");
                String country = (String) locale.get("country");
                String currency = (String) locale.get("currency");
                ((Integer) locale.get("dst")).intValue();
                String gmt = (String) locale.get("gmt");
            }
            ((Double) hashMap.get("brightness")).doubleValue();
            addWifiInfo((Map) hashMap.get("wifi"));
            ((Integer) hashMap.get("micStatus")).intValue();
            if (hashMap.containsKey("device")) {
                ((String) hashMap.get("device")).getClass();
            }
            if (hashMap.containsKey("model")) {
                ((String) hashMap.get("model")).getClass();
            }
            if (hashMap.containsKey("manufacturer")) {
                ((String) hashMap.get("manufacturer")).getClass();
            }
            if (hashMap.containsKey("board")) {
                ((String) hashMap.get("board")).getClass();
            }
            if (hashMap.containsKey("brand")) {
                ((String) hashMap.get("brand")).getClass();
            }
            if (hashMap.containsKey("product")) {
                ((String) hashMap.get("product")).getClass();
            }
            if (hashMap.containsKey("osVersion")) {
                ((String) hashMap.get("osVersion")).getClass();
            }
            // Once storageInfo exists, the internal storage sizes are required Longs; the external
            // ones are optional.
            if (hashMap.containsKey("storageInfo")) {
                Map storage = (Map) hashMap.get("storageInfo");
                StorageInfo storageInfo = new StorageInfo();
                ((Long) storage.get("AvailableInternalStorage")).longValue();
                ((Long) storage.get("TotalInternalStorage")).longValue();
                if (storage.containsKey("AvailableExternalStorage")) {
                    ((Long) storage.get("AvailableExternalStorage")).longValue();
                }
                if (storage.containsKey("TotalExternalStorage")) {
                    ((Long) storage.get("TotalExternalStorage")).longValue();
                }
            }
            if (hashMap.containsKey("installedApps")) {
                // installedApps must be a List of Maps; each app's name may be missing.
                List<Map> installedApps = (List) hashMap.get("installedApps");
                AppInfo[] appInfoArr = new AppInfo[installedApps.size()];
                int appIndex = 0;
                for (Map app : installedApps) {
                    AppInfo appInfo = new AppInfo();
                    String appName = (String) app.get("name");
                    appInfoArr[appIndex] = appInfo;
                    appIndex++;
                }
            }
            if (hashMap.containsKey("sensors")) {
                // Each sensor must be a HashMap; another Map implementation fails the element cast
                // inside the loop.
                List<HashMap> sensors = (List) hashMap.get("sensors");
                SensorInfo[] sensorInfoArr = new SensorInfo[sensors.size()];
                int sensorIndex = 0;
                for (HashMap sensor : sensors) {
                    SensorInfo sensorInfo = new SensorInfo();
                    if (sensor.containsKey("key")) {
                        ((String) sensor.get("key")).getClass();
                    }
                    ((Boolean) sensor.get("isDefault")).booleanValue();
                    String sensorName = (String) sensor.get("name");
                    ((Integer) sensor.get("type")).intValue();
                    String vendor = (String) sensor.get("vendor");
                    ((Integer) sensor.get("version")).intValue();
                    ((Double) sensor.get("power")).doubleValue();
                    ((Double) sensor.get("resolution")).doubleValue();
                    ((Integer) sensor.get("minDelay")).intValue();
                    ((Double) sensor.get("maximumRange")).doubleValue();
                    if (sensor.containsKey("fifoMaxEventCount")) {
                        ((Integer) sensor.get("fifoMaxEventCount")).intValue();
                    }
                    if (sensor.containsKey("fifoReservedEventCount")) {
                        ((Integer) sensor.get("fifoReservedEventCount")).intValue();
                    }
                    if (sensor.containsKey("maxDelay")) {
                        ((Integer) sensor.get("maxDelay")).intValue();
                    }
                    if (sensor.containsKey("reportingMode")) {
                        ((Integer) sensor.get("reportingMode")).intValue();
                    }
                    sensorInfoArr[sensorIndex] = sensorInfo;
                    sensorIndex++;
                }
            }
            return MessageNano.toByteArray(deviceInfo);
        } else if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                // SensorData needs firstEntryEpoch as a Long; acc and gyro are optional but must
                // be ArrayList instances, so a LinkedList there throws ClassCastException.
                SensorData sensorData = new SensorData();
                String listenerId = (String) hashMap.get("ListenerID");
                ((Boolean) hashMap.get("LimitAdTracking")).booleanValue();
                String playerId = (String) hashMap.get("PlayerID");
                String installationId = (String) hashMap.get("InstallationID");
                ((Integer) hashMap.get("SchemaVersion")).intValue();
                String clientVersion = (String) hashMap.get("ClientVersion");
                ((Long) hashMap.get("Timestamp")).longValue();
                ((Long) hashMap.get("firstEntryEpoch")).longValue();
                if (hashMap.containsKey("acc")) {
                    addMotionSamples((ArrayList) hashMap.get("acc"));
                }
                if (hashMap.containsKey("gyro")) {
                    addMotionSamples((ArrayList) hashMap.get("gyro"));
                }
                return MessageNano.toByteArray(sensorData);
            }
            // DeviceStatus also requires brightness, wifi, micStatus, uiMode and a non-null
            // permissions String.
            DeviceStatus deviceStatus = new DeviceStatus();
            String listenerId = (String) hashMap.get("ListenerID");
            ((Boolean) hashMap.get("LimitAdTracking")).booleanValue();
            String playerId = (String) hashMap.get("PlayerID");
            String installationId = (String) hashMap.get("InstallationID");
            ((Integer) hashMap.get("SchemaVersion")).intValue();
            String clientVersion = (String) hashMap.get("ClientVersion");
            ((Long) hashMap.get("Timestamp")).longValue();
            ((Double) hashMap.get("brightness")).doubleValue();
            addWifiInfo((Map) hashMap.get("wifi"));
            ((Integer) hashMap.get("micStatus")).intValue();
            if (hashMap.containsKey("output")) {
                Map output = (Map) hashMap.get("output");
                OutputInfo outputInfo = new OutputInfo();
                ((Boolean) output.get("jackPlugged")).booleanValue();
                ((Double) output.get("level")).doubleValue();
            }
            if (hashMap.containsKey("battery")) {
                addBatteryInfo((Map) hashMap.get("battery"));
            }
            if (hashMap.containsKey("bluetooth")) {
                addBluetoothInfo((Map) hashMap.get("bluetooth"));
            }
            // adInfos is optional; when present, adDuration and epoch must be Longs and adID may
            // be absent.
            if (hashMap.containsKey("adInfos")) {
                Map adInfos = (Map) hashMap.get("adInfos");
                AdInfo adInfo = new AdInfo();
                ((Long) adInfos.get("adDuration")).longValue();
                ((Long) adInfos.get("epoch")).longValue();
                String adId = (String) adInfos.get("adID");
            }
            ((Integer) hashMap.get("uiMode")).intValue();
            ((String) hashMap.get("permissions")).getClass();
            // Within audioSession both currentRoute and availableRoute must be present, as must
            // the route lists read from them, since addAudioRoutes calls size on each; they are
            // read as available outputs, then available inputs, then current outputs.
            if (hashMap.containsKey("audioSession")) {
                Map audioSessionMap = (Map) hashMap.get("audioSession");
                Map currentRoute = (Map) audioSessionMap.get("currentRoute");
                Map availableRoute = (Map) audioSessionMap.get("availableRoute");
                AudioSession audioSession = new AudioSession();
                AudioPort firstPort = new AudioPort();
                AudioPort secondPort = new AudioPort();
                addAudioRoutes((List) availableRoute.get("outputs"));
                addAudioRoutes((List) availableRoute.get("inputs"));
                addAudioRoutes((List) currentRoute.get("outputs"));
            }
            return MessageNano.toByteArray(deviceStatus);
        } else {
            // Only the gps block is guarded: a bad header key still throws to the caller, but any
            // failure inside gps is logged under OblenoSonar and the LocationInfo is serialized
            // anyway.
            LocationInfo locationInfo = new LocationInfo();
            String listenerId = (String) hashMap.get("ListenerID");
            ((Boolean) hashMap.get("LimitAdTracking")).booleanValue();
            String playerId = (String) hashMap.get("PlayerID");
            String installationId = (String) hashMap.get("InstallationID");
            ((Integer) hashMap.get("SchemaVersion")).intValue();
            String clientVersion = (String) hashMap.get("ClientVersion");
            ((Long) hashMap.get("Timestamp")).longValue();
            try {
                if (hashMap.containsKey("gps")) {
                    Map gps = (Map) hashMap.get("gps");
                    GpsInfo gpsInfo = new GpsInfo();
                    ((Double) gps.get("lat")).doubleValue();
                    ((Double) gps.get("long")).doubleValue();
                    ((Double) gps.get("alt")).doubleValue();
                    ((Double) gps.get("speed")).doubleValue();
                    ((Long) gps.get("epoch")).longValue();
                    ((Double) gps.get("haccuracy")).doubleValue();
                    String provider = (String) gps.get("provider");
                    // provider is required and must be non-null, because getClass on null throws
                    // into the catch below.
                    provider.getClass();
                    // placemarksGeocode is optional; a malformed placemark list is caught by the
                    // same handler.
                    if (gps.containsKey("placemarksGeocode")) {
                        addPlacemarks((List) gps.get("placemarksGeocode"));
                    }
                }
            } catch (Throwable t) {
                StringBuilder builder = LogUtils.newBuilder("Could not create gps Sonar object with reason: ");
                LogUtils.appendException(": ", builder, t);
                LogUtils.logException("OblenoSonar", builder, t);
            }
            return MessageNano.toByteArray(locationInfo);
        }
    }
}
