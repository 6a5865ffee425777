/*
 * Holds the SDK's runtime settings in one shared object. The object is filled from an XML settings
 * document and mirrored into SharedPreferences. parseSettingsXml reads each tag named in
 * settingKeys and stores its trimmed text both in a field and under the same preference key; it
 * then runs clampValues and applies the editor in one batch. Four keys hold whole XML fragments
 * instead of single values, and getDetectionInfoList, getSensorInfoList, getDynamicGeoActivation
 * and getMonitoringSettings parse those stored fragments again when asked. preferences must be
 * assigned before parsing or calling the getters, because those paths read or edit it.
 */
package sdk.settings;

import app.tasks.Angle;

import sonar.data.DataFormat;

import app.speech.StringList;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.adsdk.SensorInteractionConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

import app.logging.LogLevel;

import app.logging.Logger2;

import ads.notification.AdUtils;

import app.streams.AppUtils;

import sensor.config.SensorInfo;

import sensor.config.SensorType;

import sensor.detect.GeoActivationConfig;

import app.logging.LogUtils;

import app.format.MessageFormat;

/**
 * Fields are public and read directly by callers; parseSettingsXml writes them from the document
 * and clampValues then bounds the numeric ones.
 */
public final class SdkSettings {

    /**
     * Shared object created by the first getInstance call; a new instance starts with preferences
     * unset and every field at its Java default.
     */
    public static SdkSettings instance;
    /**
     * Backing store for the parsed settings and the source for the lazy getters; nothing in this
     * class assigns it, so the caller must set it.
     */
    public SharedPreferences preferences;
    /**
     * Created anew at the start of each accepted parse and applied at its end, so every key from
     * one document lands in a single batch.
     */
    public SharedPreferences.Editor editor;
    public static String lastXml;
    public boolean ixteNexEnabled;
    public boolean ixteNexGrserviceEnabledForNativeShake;
    /**
     * Cache for getDetectionInfoList; once it is non-null it is returned as is, and
     * parseSettingsXml does not clear it.
     */
    public ArrayList detectionInfoList;
    public boolean sonarEnabled;
    public boolean metricsEnabled;
    public String metricsUrl;
    public boolean geolocationEnabled;
    /**
     * Integer settings parsed with Integer.parseInt and then bounded by clampValues;
     * fallbackRefreshInterval, for instance, goes through AdUtils.clamp with 30000 and 3600000.
     */
    public int fallbackRefreshInterval;
    public int timeoutCompanionRequest;
    public int impressionRequestsTimeout;
    public int uniqueHostImpressionRequestIntervalMs;
    public int impressionRequestsMaxIntervalMs;
    public int impressionRequestsQueueByteSize;
    public int impressionRequestsMaxAgeHours;
    public String sonarBaseUrl;
    /**
     * Long settings parsed with Long.parseLong; most of them are bounded with Math.max and
     * Math.min in clampValues.
     */
    public long sonarDynamicUploadInterval;
    public long sonarPollingInterval;
    public long sonarPollingAdBreakInterval;
    public long sonarDynamicCheckInterval;
    public long sonarTrackingInterval;
    public long gpsUpdateInterval;
    public boolean sonarProfileEnabled;
    public boolean sonarSelfDeclaredEnabled;
    public boolean sonarTrackingEnabled;
    public long sonarDynamicCollectTime;
    /**
     * Cache for getSensorInfoList, kept once built in the same way as detectionInfoList.
     */
    public ArrayList sensorInfoList;
    /**
     * This array sets which tags parseSettingsXml reads and in what order; a tag missing here is
     * never read, even if the document contains it.
     */
    public final String[] settingKeys = new String[]{"sdk-monitoring-settings", "sdk-interactive-ads-enabled", "sdk-interactive-ads-variables", "sdk-interactive-ads-grservice-enabled-for-native-shake", "sdk-sonar-enabled", "sdk-metrics-enabled", "sdk-metrics-url", "sdk-geolocation-enabled", "sdk-fallback-refresh-interval", "sdk-timeout-companion-request", "sdk-impression-requests-timeout", "sdk-unique-host-impression-request-interval-ms", "sdk-impression-requests-max-interval-ms", "sdk-impression-requests-queue-byte-size", "sdk-impression-requests-max-age-hours", "sdk-sonar-dynamic-upload-interval", "sdk-sonar-polling-interval", "sdk-sonar-polling-ad-break-interval", "sdk-sonar-dynamic-collect-time", "sdk-sonar-dynamic-check-interval", "sdk-sonar-base-url", "sdk-sonar-profile-enabled", "sdk-sonar-self-declared-enabled", "sdk-sonar-tracking-enabled", "sdk-sonar-tracking-interval", "sdk-sonar-sensors", "sdk-max-wrapper-redirects", "sdk-gps-decimal-numbers", "sdk-enable-dfp-support", "sdk-gps-update-interval", "sdk-sonar-global-data-format", "sdk-sonar-dynamic-data-format", "sdk-sonar-applist-collection", "sdk-dynamic-geo-activation"};
    public float threshold;
    /**
     * Zero means no format has been chosen. clampValues turns a zero global format into 2, while a
     * zero dynamic format stays 0 and is logged as null.
     */
    public int sonarGlobalDataFormat;
    public int sonarDynamicDataFormat;
    public int gpsDecimalNumbers;

    /**
     * The first call creates the shared object and later calls return that same object.
     */
    public static SdkSettings getInstance() {
        if (SdkSettings.instance == null) {
            SdkSettings.instance = new SdkSettings();
        }
        return SdkSettings.instance;
    }

    /**
     * Builds the list once from the fragment stored under sdk-interactive-ads-variables, using
     * AppUtils.parseXml and SensorInteractionConfig.parseConfigs, and returns the cached list on
     * later calls.
     */
    public final List getDetectionInfoList() {
        if (detectionInfoList == null) {
            final String string = preferences.getString("sdk-interactive-ads-variables", "");

            // An empty string means no fragment has been stored yet, so parsing is skipped and the
            // defaults below are used.
            if (!string.isEmpty()) {
                try {
                    final NodeList configDoc = AppUtils.parseXml(string);
                    detectionInfoList = SensorInteractionConfig.parseConfigs(configDoc);
                } catch (Exception e) {
                    // A parse failure is logged and leaves the field unchanged, normally null, so
                    // the check below supplies the defaults.
                    LogUtils.logException(e, LogUtils.newBuilder("DetectionInfoList Exception: "), "com.obleno.obfuscated.a.b");
                }
            }

            // Falls back to four default configs, from defaultFor with 1 to 4, when nothing was
            // stored, parsing failed or the parsed list was empty; stored text that yields zero
            // configs still ends with four entries.
            if (detectionInfoList == null || detectionInfoList.size() == 0) {
                detectionInfoList = new StringList();
                detectionInfoList.add(SensorInteractionConfig.defaultFor(1));
                detectionInfoList.add(SensorInteractionConfig.defaultFor(2));
                detectionInfoList.add(SensorInteractionConfig.defaultFor(3));
                detectionInfoList.add(SensorInteractionConfig.defaultFor(4));
            }
        }
        return detectionInfoList;
    }

    /**
     * Scans getDetectionInfoList in order and returns the first config whose sensorType equals the
     * argument, or null when no entry matches.
     */
    public final SensorInteractionConfig findDetectionInfo(int sensorType) {
        List detectionInfos = getDetectionInfoList();
        for(Object obj : detectionInfos) {
            SensorInteractionConfig details = (SensorInteractionConfig)obj;
            if (details.sensorType == sensorType) {
                return details;
            }
        }
        return null;
    }

    /**
     * Only tags that are present in the document change anything; an absent tag leaves both its
     * field and its stored preference as they were.
     */
    public final void parseSettingsXml(String xml) {
        DocumentBuilder documentBuilder = null;
        LogLevel errorLevel = LogLevel.ERRORS;

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // External entities resolve to nothing.
            documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        } catch (ParserConfigurationException e) {
            // If the builder cannot be created, the failure is logged and documentBuilder stays
            // null; parsing is then skipped, but the summary logging at the end still runs.
            Logger2.logEvent(
                    errorLevel, "com.obleno.obfuscated.a.b", "zc_parse_failed", 1, LogUtils.newBuilder("zc_parse failed Exception: ").append(e.toString()).toString(), null
            );
        }

        // Documents of 10 MB or more are ignored.
        if (documentBuilder != null && xml != null && (long)xml.length() < 10485760L) {
            // The editor is created only when a document is accepted, so clampValues and apply
            // below always work on the editor for this document.
            editor = preferences.edit();

            try {
                InputStream stream = new ByteArrayInputStream(xml.getBytes());
                Document document = documentBuilder.parse(stream);
                // normalize merges adjacent text nodes and drops empty ones before the tag lookups
                // below.
                document.getDocumentElement().normalize();
                stream.close();
                Element root = document.getDocumentElement();
                String[] keys = this.settingKeys;
                int count = keys.length;

                // Each key is handled inside its own try block. A bad value, such as
                // sdk-fallback-refresh-interval set to abc, throws NumberFormatException, which is
                // logged, and the remaining keys are still read.
                for(int index = 0; index < count; ++index) {
                    String key = keys[index];

                    try {
                        // getElementsByTagName searches every descendant of the root at any depth
                        // and matches names case-sensitively; only the first match supplies the
                        // text.
                        NodeList nodes = root.getElementsByTagName(key);
                        Node node;
                        if (nodes != null && nodes.getLength() > 0) {
                            node = nodes.item(0);
                        } else {
                            node = null;
                        }

                        String text;
                        // Node type 1 is the DOM ELEMENT_NODE constant; a missing tag or a match
                        // of any other node type gives null text, and the key is skipped.
                        if (node == null || node.getNodeType() != 1) {
                            text = null;
                        } else {
                            text = node.getTextContent();
                        }

                        // The value is not used.
                        int ignored = AdUtils.ZERO;
                        String value;
                        if (text == null) {
                            value = null;
                        } else {
                            // Trims whitespace at both ends, then removes carriage returns and
                            // line feeds left inside the text; "  5000\n" becomes "5000" and
                            // "ab\r\ncd" becomes "abcd".
                            value = text.trim().replaceAll("(\\r|\\n)", "");
                        }

                        // An empty element gives an empty string, not null, so it still reaches
                        // the branches below. Integer.parseInt then throws and the key is logged
                        // and skipped, while Boolean.parseBoolean returns false.
                        if (value != null) {
                            if (key.equalsIgnoreCase("sdk-sonar-enabled")) {
                                // Boolean.parseBoolean accepts only true, in any letter case; yes,
                                // 1 and every other text become false.
                                boolean flag = Boolean.parseBoolean(value);
                                sonarEnabled = flag;
                                editor.putBoolean("sdk-sonar-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-metrics-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                metricsEnabled = flag;
                                editor.putBoolean("sdk-metrics-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-metrics-url")) {
                                metricsUrl = value;
                                editor.putString("sdk-metrics-url", value);
                            } else if (key.equalsIgnoreCase("sdk-geolocation-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                geolocationEnabled = flag;
                                editor.putBoolean("sdk-geolocation-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-monitoring-settings")) {
                                // Stores the whole fragment rather than the trimmed text: every
                                // element with this tag is serialized by AppUtils.nodeListToString
                                // and later parsed again by getMonitoringSettings.
                                NodeList settingNodes = root.getElementsByTagName("sdk-monitoring-settings");
                                editor.putString("sdk-monitoring-settings", AppUtils.nodeListToString(settingNodes));
                            } else if (key.equalsIgnoreCase("sdk-interactive-ads-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                ixteNexEnabled = flag;
                                editor.putBoolean("sdk-interactive-ads-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-interactive-ads-grservice-enabled-for-native-shake")) {
                                boolean flag = Boolean.parseBoolean(value);
                                ixteNexGrserviceEnabledForNativeShake = flag;
                                editor.putBoolean("sdk-interactive-ads-grservice-enabled-for-native-shake", flag);
                            } else if (key.equalsIgnoreCase("sdk-fallback-refresh-interval")) {
                                // Integer.parseInt rejects decimals and numbers outside the int
                                // range, such as 3600000.0 or 99999999999; the exception makes
                                // this key be logged and skipped.
                                int number = Integer.parseInt(value);
                                fallbackRefreshInterval = number;
                                editor.putInt("sdk-fallback-refresh-interval", number);
                            } else if (key.equalsIgnoreCase("sdk-timeout-companion-request")) {
                                int number = Integer.parseInt(value);
                                timeoutCompanionRequest = number;
                                editor.putInt("sdk-timeout-companion-request", number);
                            } else if (key.equalsIgnoreCase("sdk-impression-requests-timeout")) {
                                int number = Integer.parseInt(value);
                                impressionRequestsTimeout = number;
                                editor.putInt("sdk-impression-requests-timeout", number);
                            } else if (key.equalsIgnoreCase("sdk-unique-host-impression-request-interval-ms")) {
                                int number = Integer.parseInt(value);
                                uniqueHostImpressionRequestIntervalMs = number;
                                editor.putInt("sdk-unique-host-impression-request-interval-ms", number);
                            } else if (key.equalsIgnoreCase("sdk-impression-requests-max-interval-ms")) {
                                int number = Integer.parseInt(value);
                                impressionRequestsMaxIntervalMs = number;
                                editor.putInt("sdk-impression-requests-max-interval-ms", number);
                            } else if (key.equalsIgnoreCase("sdk-impression-requests-queue-byte-size")) {
                                int number = Integer.parseInt(value);
                                impressionRequestsQueueByteSize = number;
                                editor.putInt("sdk-impression-requests-queue-byte-size", number);
                            } else if (key.equalsIgnoreCase("sdk-impression-requests-max-age-hours")) {
                                int number = Integer.parseInt(value);
                                impressionRequestsMaxAgeHours = number;
                                editor.putInt("sdk-impression-requests-max-age-hours", number);
                            } else if (key.equalsIgnoreCase("sdk-sonar-dynamic-upload-interval")) {
                                long longValue = Long.parseLong(value);
                                sonarDynamicUploadInterval = longValue;
                                editor.putLong("sdk-sonar-dynamic-upload-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-polling-interval")) {
                                long longValue = Long.parseLong(value);
                                sonarPollingInterval = longValue;
                                editor.putLong("sdk-sonar-polling-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-polling-ad-break-interval")) {
                                long longValue = Long.parseLong(value);
                                sonarPollingAdBreakInterval = longValue;
                                editor.putLong("sdk-sonar-polling-ad-break-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-dynamic-collect-time")) {
                                long longValue = Long.parseLong(value);
                                sonarDynamicCollectTime = longValue;
                                editor.putLong("sdk-sonar-dynamic-collect-time", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-dynamic-check-interval")) {
                                long longValue = Long.parseLong(value);
                                sonarDynamicCheckInterval = longValue;
                                editor.putLong("sdk-sonar-dynamic-check-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-base-url")) {
                                sonarBaseUrl = value;
                                editor.putString("sdk-sonar-base-url", value);
                            } else if (key.equalsIgnoreCase("sdk-sonar-profile-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                sonarProfileEnabled = flag;
                                editor.putBoolean("sdk-sonar-profile-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-sonar-self-declared-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                sonarSelfDeclaredEnabled = flag;
                                editor.putBoolean("sdk-sonar-self-declared-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-sonar-tracking-enabled")) {
                                boolean flag = Boolean.parseBoolean(value);
                                sonarTrackingEnabled = flag;
                                editor.putBoolean("sdk-sonar-tracking-enabled", flag);
                            } else if (key.equalsIgnoreCase("sdk-sonar-global-data-format")) {
                                // The preference keeps the raw text, while the field keeps the
                                // value returned by DataFormat.fromName.
                                sonarGlobalDataFormat = DataFormat.fromName(value);
                                editor.putString("sdk-sonar-global-data-format", value);
                            } else if (key.equalsIgnoreCase("sdk-sonar-dynamic-data-format")) {
                                sonarDynamicDataFormat = DataFormat.fromName(value);
                                editor.putString("sdk-sonar-dynamic-data-format", value);
                            } else if (key.equalsIgnoreCase("sdk-sonar-tracking-interval")) {
                                long longValue = Long.parseLong(value);
                                sonarTrackingInterval = longValue;
                                editor.putLong("sdk-sonar-tracking-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-sonar-sensors")) {
                                // Read back by getSensorInfoList, but a list already cached in
                                // sensorInfoList is not rebuilt from this new text.
                                NodeList settingNodes = root.getElementsByTagName("sdk-sonar-sensors");
                                editor.putString("sdk-sonar-sensors", AppUtils.nodeListToString(settingNodes));
                            } else if (key.equalsIgnoreCase("sdk-interactive-ads-variables")) {
                                // Read back by getDetectionInfoList, which likewise keeps any list
                                // it has already cached.
                                NodeList settingNodes = root.getElementsByTagName("sdk-interactive-ads-variables");
                                editor.putString("sdk-interactive-ads-variables", AppUtils.nodeListToString(settingNodes));
                            } else if (key.equalsIgnoreCase("sdk-max-wrapper-redirects")) {
                                // Stored only in preferences; no field of this class holds the
                                // value.
                                int number = Integer.parseInt(value);
                                editor.putInt("sdk-max-wrapper-redirects", number);
                            } else if (key.equalsIgnoreCase("sdk-gps-decimal-numbers")) {
                                int number = Integer.parseInt(value);
                                gpsDecimalNumbers = number;
                                editor.putInt("sdk-gps-decimal-numbers", number);
                            } else if (key.equalsIgnoreCase("sdk-enable-dfp-support")) {
                                // Like sdk-max-wrapper-redirects, this flag is written only to
                                // preferences.
                                boolean flag = Boolean.parseBoolean(value);
                                editor.putBoolean("sdk-enable-dfp-support", flag);
                            } else if (key.equalsIgnoreCase("sdk-gps-update-interval")) {
                                long longValue = Long.parseLong(value);
                                gpsUpdateInterval = longValue;
                                editor.putLong("sdk-gps-update-interval", longValue);
                            } else if (key.equalsIgnoreCase("sdk-dynamic-geo-activation")) {
                                // Read back by getDynamicGeoActivation, which parses it again on
                                // every call.
                                NodeList settingNodes = root.getElementsByTagName("sdk-dynamic-geo-activation");
                                editor.putString("sdk-dynamic-geo-activation", AppUtils.nodeListToString(settingNodes));
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(errorLevel, "com.obleno.obfuscated.a.b", e.getClass().getSimpleName() + ": " + e.toString());
                    }
                }
            } catch (SAXParseException e) {
                // A malformed document fails before any key is read, so nothing has been put in
                // the editor; clampValues and apply still run below.
                Logger2.logEvent(
                        errorLevel, "com.obleno.obfuscated.a.b", "zc_parse_failed", 1, LogUtils.newBuilder("zc_parse failed Exception: ").append(e.toString()).toString(), null
                );
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                LogUtils.appendException(e, builder, "= ");
                LogUtils.logException(e, builder, "com.obleno.obfuscated.a.b");
            }

            // Clamping runs after the puts and changes only fields, so preferences keep the
            // unclamped values from the document; sdk-sonar-polling-ad-break-interval 1000 is
            // stored as 1000 while the field becomes 5000.
            clampValues();
            // apply commits the batch to SharedPreferences without waiting for the write to disk.
            editor.apply();
        }

        // This logging runs on every call, including when the document was null, too large or
        // unparsable, so it reports whatever the fields currently hold.
        LogLevel infoLevel = LogLevel.INFORMATIONAL;
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-geolocation-enabled is ").append(geolocationEnabled).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-metrics-enabled is ").append(metricsEnabled).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-metrics-url is ").append(metricsUrl).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-enabled is ").append(sonarEnabled).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-base-url is ").append(getSonarBaseUrl()).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-fallback-refresh-interval is ").append(fallbackRefreshInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-timeout-companion-request is ").append(timeoutCompanionRequest).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-impression-requests-timeout is ").append(impressionRequestsTimeout).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-unique-host-impression-request-interval-ms is ").append(uniqueHostImpressionRequestIntervalMs).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-impression-requests-max-interval-ms is ").append(impressionRequestsMaxIntervalMs).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-impression-requests-queue-byte-size is ").append(impressionRequestsQueueByteSize).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-impression-requests-max-age-hours is ").append(impressionRequestsMaxAgeHours).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-dynamic-upload-interval is ").append(sonarDynamicUploadInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-polling-interval is ").append(sonarPollingInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-polling-ad-break-interval is ").append(sonarPollingAdBreakInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-dynamic-collect-time is ").append(sonarDynamicCollectTime).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-dynamic-check-interval is ").append(sonarDynamicCheckInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-self-declared-enabled is ").append(sonarSelfDeclaredEnabled).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-tracking-enabled is ").append(sonarTrackingEnabled).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-tracking-interval is ").append(sonarTrackingInterval).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-global-data-format is ").append(DataFormat.name(sonarGlobalDataFormat)).toString());
        Logger2.log(infoLevel, "OblenoSDKSettings", LogUtils.newBuilder("sdk-sonar-dynamic-data-format is ").append(sonarDynamicDataFormat != 0 ? DataFormat.name(sonarDynamicDataFormat) : "null").toString());
    }

    /**
     * Parses the stored fragment on every call, with no caching; it returns null when nothing is
     * stored or parsing fails, so callers must handle null.
     */
    public final GeoActivationConfig getDynamicGeoActivation() {
        GeoActivationConfig geoActivationConfig = null;

        String rawData = preferences.getString("sdk-dynamic-geo-activation", "");
        
        if (!rawData.isEmpty()) {
            try {
                NodeList configDoc = AppUtils.parseXml(rawData);
                geoActivationConfig = GeoActivationConfig.parse(configDoc );
            } catch (Exception e) {
                LogUtils.logException(e, LogUtils.newBuilder("DynamicGeoActivation Exception: "), "com.obleno.obfuscated.a.b");
            }
        }

        return geoActivationConfig;
    }

    /**
     * Returns the stored monitoring fragment parsed again into a NodeList, or null when nothing is
     * stored or the text fails to parse.
     */
    public final NodeList getMonitoringSettings() {
        NodeList result = null;

        String monitoringSettings = preferences.getString("sdk-monitoring-settings", "");
        if (!monitoringSettings.isEmpty()) {
            try {
                result = AppUtils.parseXml(monitoringSettings);
            } catch (Exception e) {
                LogUtils.logException(e, LogUtils.newBuilder("SDKMonitorConfig Exception: "), "com.obleno.obfuscated.a.b");
            }
        }
        return result;
    }

    /**
     * Builds the sensor list once from the sdk-sonar-sensors fragment via SensorInfo.parseSensors,
     * then returns the cached list.
     */
    public final List getSensorInfoList() {
        if (sensorInfoList == null) {
            String string = preferences.getString("sdk-sonar-sensors", "");
            if (!string.isEmpty()) {
                try {
                    NodeList configDoc = AppUtils.parseXml(string);
                    sensorInfoList = SensorInfo.parseSensors(configDoc);
                } catch (Exception e) {
                    LogUtils.logException(e, LogUtils.newBuilder("SensorInfoList Exception: "), "com.obleno.obfuscated.a.b");
                }
            }
            // The default is a single accelerometer entry built with Angle(45). It is used when
            // nothing was stored, parsing failed or the parsed list was empty.
            if (sensorInfoList == null || sensorInfoList.size() == 0) {
                sensorInfoList = new StringList();
                sensorInfoList.add(new SensorInfo(SensorType.ACCELEROMETER, new Angle(45)));
            }
        }

        return sensorInfoList;
    }

    /**
     * Builds the returned string through MessageFormat.concat from sonarBaseUrl and an empty
     * suffix.
     */
    public final String getSonarBaseUrl() {
        return MessageFormat.concat(new StringBuilder(), sonarBaseUrl, "");
    }

    /**
     * Bounds the numeric fields in place. The int fields go through AdUtils.clamp with the lower
     * and upper limits as the second and third arguments; the long and float fields use Math.max
     * over Math.min.
     */
    public final void clampValues() {
        fallbackRefreshInterval = AdUtils.clamp(fallbackRefreshInterval, 30000, 3600000);
        timeoutCompanionRequest = AdUtils.clamp(timeoutCompanionRequest, 100, 10000);
        impressionRequestsTimeout = AdUtils.clamp(impressionRequestsTimeout, 100, 100000);
        uniqueHostImpressionRequestIntervalMs = AdUtils.clamp(uniqueHostImpressionRequestIntervalMs, 100, 10000000);
        impressionRequestsMaxIntervalMs = AdUtils.clamp(impressionRequestsMaxIntervalMs, 100, 10000000);
        impressionRequestsQueueByteSize = AdUtils.clamp(impressionRequestsQueueByteSize, 0, 1000000000);
        impressionRequestsMaxAgeHours = AdUtils.clamp(impressionRequestsMaxAgeHours, 1, 100000);
        // Only a positive upload interval is bounded, so zero or a negative value passes through
        // unchanged; 1000 becomes 5000, but 0 stays 0.
        if (sonarDynamicUploadInterval > 0) {
            sonarDynamicUploadInterval = Math.max(5000, Math.min(300000, sonarDynamicUploadInterval));
        }
        // A collect time of 0 becomes 10000, and 90000000 becomes 86400000.
        sonarDynamicCollectTime = Math.max(10000, Math.min(86400000, sonarDynamicCollectTime));
        // The upper limit here is 3600001, so 7200000 becomes 3600001, whereas
        // sonarTrackingInterval below stops at 3600000.
        sonarDynamicCheckInterval = Math.max(10000, Math.min(3600001, sonarDynamicCheckInterval));
        // threshold is a float; at its Java default of 0 it becomes 1.
        threshold = Math.max(1, Math.min(10000, threshold));
        sonarTrackingInterval = Math.max(10000, Math.min(3600000, sonarTrackingInterval));
        sonarPollingAdBreakInterval = Math.max(5000, Math.min(300000, sonarPollingAdBreakInterval));
        gpsDecimalNumbers = AdUtils.clamp(gpsDecimalNumbers, 0, 20);
        // A zero global format, as when no tag was read, becomes 2; the dynamic format gets no
        // such default.
        if (sonarGlobalDataFormat == 0) {
            sonarGlobalDataFormat = 2;
        }
    }
}
