package obleno.sdk;

import app.tasks.AdLogger;
import app.tasks.BackgroundTask;


import app.obleno.sdk.SdkListener;

import ads.geo.GeoActivationListener;

import ads.interactive.IxteNexController;

import app.location.LocationCallback;

import app.config.ConfigCallback;

import app.dratabex.RegistrationState;

import app.http.HttpClient;

import app.net.RequestBody;
import app.net.RequestOptions;

import request.RequestCallback;

import ads.notification.AdUtils;

import sensor.detect.GeoActivationConfig;
import sensor.detect.GeoActivationRequest;

import video.ads.EventParams;

import app.monitoring.Monitoring;

import sdk.settings.SdkSettings;

import sonar.data.Analytics;
import sonar.data.DataCollectorTask;
import sonar.data.SonarFlags;
import sonar.data.DataFormat;

import app.ads3.AdRequestManager;
import app.ads3.AdTrackingState;

import app.sensor.SensorRecorder;

import app.logging.LogLevel;
import app.logging.LogUtils;
import app.logging.Logger2;

import android.app.Application;
import android.content.Context;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;


import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class OblenoSdk implements LocationCallback, OblenoCallback {
    public static int sdkCounter;
    public AtomicBoolean completed;
    public Context context;
    public Application application;
    public AdRequestManager scheduler;
    public AdTrackingState playbackTracker;
    public IxteNexController adSession;
    public ArrayList listeners;
    public LocationState locationState;
    public SdkSettings config;
    public Criteria locationRequest;
    public int sessionCount;
    public AdLogger networkMonitor;
    public LocationCallback locationListener;
    public LocationTracker locationTracker;

    /**
     * Each live, weakly held listener that itself still has live listeners gets the event posted
     * to the main looper. Cleared references are skipped.
     */
    public static void notifyListeners(OblenoSdk oblenoSdk, ThemeDefaults themeDefaults) {
        if (oblenoSdk.hasListeners()) {
            Iterator it = oblenoSdk.listeners.iterator();
            while (it.hasNext()) {
                SdkListener sdkListener = (SdkListener) ((WeakReference) it.next()).get();
                if (sdkListener != null) {
                    try {
                        new Handler(Looper.getMainLooper()).post(() -> sdkListener.onSdkEvent(themeDefaults));
                    } catch (Throwable unused) {
                        // a failing listener does not stop the others
                    }
                }
            }
        }
    }

    /**
     * Prunes cleared weak references through the iterator, which avoids
     * ConcurrentModificationException. Returns true only if at least one listener is still alive.
     */
    public final boolean hasListeners() {
        ArrayList list = this.listeners;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == null) {
                it.remove();
            }
        }
        return list.size() > 0;
    }

    public final void loadSettings() {
        // On the main thread a background task is queued; otherwise the listener id is fetched
        // inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            app.obleno.sdk.OblenoSdk.highPriorityPool.execute(new BackgroundTask((app.obleno.sdk.OblenoSdk) this, 5));
        } else {
            obtainListenerId();
        }
        SdkSettings settings = this.config;
        // Every key falls back to its default when absent. Intervals are milliseconds, e.g.
        // 86400000 is 24 h, 3600000 is 1 h; 720 hours is 30 days.
        settings.ixteNexEnabled = (settings.preferences = this.context.getSharedPreferences("OblenoSDKPrefs", 0)).getBoolean("sdk-interactive-ads-enabled", true);
        settings.ixteNexGrserviceEnabledForNativeShake = settings.preferences.getBoolean("sdk-interactive-ads-grservice-enabled-for-native-shake", false);
        settings.geolocationEnabled = settings.preferences.getBoolean("sdk-geolocation-enabled", true);
        settings.metricsEnabled = settings.preferences.getBoolean("sdk-metrics-enabled", false);
        settings.metricsUrl = settings.preferences.getString("sdk-metrics-url", "http://metricsupdater.obleno.com/metrics/sdk_update");
        settings.fallbackRefreshInterval = settings.preferences.getInt("sdk-fallback-refresh-interval", 30000);
        settings.timeoutCompanionRequest = settings.preferences.getInt("sdk-timeout-companion-request", 5000);
        settings.impressionRequestsTimeout = settings.preferences.getInt("sdk-impression-requests-timeout", 5000);
        settings.uniqueHostImpressionRequestIntervalMs = settings.preferences.getInt("sdk-unique-host-impression-request-interval-ms", 30000);
        settings.impressionRequestsMaxIntervalMs = settings.preferences.getInt("sdk-impression-requests-max-interval-ms", 100000);
        settings.impressionRequestsQueueByteSize = settings.preferences.getInt("sdk-impression-requests-queue-byte-size", 5000000);
        settings.impressionRequestsMaxAgeHours = settings.preferences.getInt("sdk-impression-requests-max-age-hours", 720);
        settings.sonarEnabled = settings.preferences.getBoolean("sdk-sonar-enabled", false);
        settings.sonarBaseUrl = settings.preferences.getString("sdk-sonar-base-url", "");
        settings.sonarProfileEnabled = settings.preferences.getBoolean("sdk-sonar-profile-enabled", true);
        settings.sonarDynamicUploadInterval = settings.preferences.getLong("sdk-sonar-dynamic-upload-interval", 30000L);
        settings.sonarPollingInterval = settings.preferences.getLong("sdk-sonar-polling-interval", 120000L);
        settings.sonarPollingAdBreakInterval = settings.preferences.getLong("sdk-sonar-polling-ad-break-interval", 5000L);
        settings.sonarDynamicCollectTime = settings.preferences.getLong("sdk-sonar-dynamic-collect-time", 120000L);
        settings.sonarDynamicCheckInterval = settings.preferences.getLong("sdk-sonar-dynamic-check-interval", 3600000L);
        settings.sonarSelfDeclaredEnabled = settings.preferences.getBoolean("sdk-sonar-self-declared-enabled", true);
        settings.sonarTrackingEnabled = settings.preferences.getBoolean("sdk-sonar-tracking-enabled", true);
        settings.sonarGlobalDataFormat = DataFormat.fromName(settings.preferences.getString("sdk-sonar-global-data-format", "json"));
        settings.sonarDynamicDataFormat = DataFormat.fromName(settings.preferences.getString("sdk-sonar-dynamic-data-format", null));
        settings.sonarTrackingInterval = settings.preferences.getLong("sdk-sonar-tracking-interval", 600000L);
        settings.preferences.getInt("sdk-max-wrapper-redirects", 100);
        settings.gpsDecimalNumbers = settings.preferences.getInt("sdk-gps-decimal-numbers", 4);
        settings.preferences.getBoolean("sdk-enable-dfp-support", false);
        settings.gpsUpdateInterval = settings.preferences.getLong("sdk-gps-update-interval", 86400000L);
        // The stored values are held to their bounds, as after a parse.
        settings.clampValues();
        Monitoring.configure(this.application, settings.getMonitoringSettings());
        String str = this.locationState.statusDetail + ".xml";
        ConfigCallback configCallback = new ConfigCallback((app.obleno.sdk.OblenoSdk) this, 8);
        app.obleno.sdk.OblenoSdk.highPriorityPool.execute(new RegistrationState(settings, 1, str, configCallback));
    }

    public final void obtainListenerId() {
        Context context = this.context;
        LocationState locationState = this.locationState;
        try {
            // Any Throwable is logged, and the previous id and tracking flag stay as they were.
            locationState.listenerId.set(ListenerIdProvider.getListenerId(context));
            // Holds the negation of what isTrackingEnabled returns.
            locationState.trackingEnabled = !ListenerIdProvider.isTrackingEnabled(context);
        } catch (Throwable th) {
            Logger2.log(LogLevel.ERRORS, "OblenoSDK", LogUtils.newBuilder("obtainListenerId() exception=").append(th.toString()).toString());
        }
    }

    /**
     * Synchronized so fixes from the timer and from the initial lookup update latitude and
     * longitude as a pair. Only the log is rounded to gpsDecimalNumbers places (default 4).
     */
    public final synchronized void handleLocation(Location location) {
        if (location != null) {
            int i = this.config.gpsDecimalNumbers;
            Logger2.logEvent(LogLevel.INFORMATIONAL, "OblenoSDK", "got_location", 1,
                    LogUtils.newBuilder("PROVIDER = ").append(location.getProvider()).append(" LON = ")
                    .append(AdUtils.formatDecimal(location.getLongitude(), i)).append(" LAT = ")
                    .append(AdUtils.formatDecimal(location.getLatitude(), i)).append(" ALT = ").append(location.getAltitude())
                    .append(" SPD = ").append(location.getSpeed()).append(" BRG = ").append(location.getBearing())
                    .append(" ACC = ").append(location.getAccuracy()).toString(), null);
            LocationState locationState = this.locationState;
            locationState.status = "LOC_OK";
            locationState.longitude = location.getLongitude();
            this.locationState.latitude = location.getLatitude();
            LocationCallback locationCallback = this.locationListener;
            if (locationCallback != null) {
                locationCallback.onLocationChanged(location);
            }
            return;
        }
        // A null location only logs; the stored status and coordinates keep their previous values.
        Logger2.logEvent(LogLevel.ERRORS, "OblenoSDK", "location_error", 1, "error getting location", null);
    }

    @Override // app.location.LocationCallback
    public final void onLocationChanged(Location location) {
        handleLocation(location);
    }

    public static void initialize(app.obleno.sdk.OblenoSdk oblenoSdk) {
        // 600000 when a location request exists, else -1. Used only in this log line.
        long j = oblenoSdk.locationRequest != null ? 600000L : -1L;
        Logger2.log(LogLevel.INFORMATIONAL, "OblenoSDK",
                new StringBuilder("Init called: GpsUpdateInterval=").append(j).append(", pingInterval=").append(oblenoSdk.sessionCount).append(", metricsURL=")
                .append(oblenoSdk.config.metricsUrl).toString());
        AdRequestManager adRequestManager = oblenoSdk.scheduler;
        int i = oblenoSdk.config.timeoutCompanionRequest;
        adRequestManager.getClass();
        // Static field, so the last initialize sets it for every manager.
        AdRequestManager.logLevel = i;
        AdRequestManager adRequestManager2 = oblenoSdk.scheduler;
        int i2 = oblenoSdk.config.fallbackRefreshInterval;
        adRequestManager2.getClass();
        IxteNexController adSession = oblenoSdk.adSession;
        // Geo activation needs the feature enabled, a URL that expands and parses, geolocation on
        // and permission granted. A bad URL is logged and skipped.
        GeoActivationConfig geoActivation = SdkSettings.getInstance().getDynamicGeoActivation();
        if (geoActivation != null && geoActivation.activationEnabled) {
            URL url;
            try {
                String s = app.obleno.sdk.OblenoSdk.decorateUrl((String) geoActivation.campaignUrl);
                url = new URL(s);
            } catch (Exception e) {
                LogLevel errorLevel = LogLevel.ERRORS;
                StringBuilder builder = LogUtils.newBuilder("DynamicGeoActivation Error: ");
                LogUtils.appendException(e, builder, " message:");
                Logger2.log(errorLevel, "IxteNex", builder.append(e.getLocalizedMessage()).toString());
                url = null;
            }
            if (url != null && SdkSettings.getInstance().geolocationEnabled) {
                Context adContext = adSession.context;
                if (LocationTracker.hasLocationPermission(adContext)) {
                    JSONObject object = new JSONObject();
                    RequestBody requestBody = new RequestBody(object);
                    requestBody.type = 1;
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.headers = null;
                    requestOptions.body = requestBody;
                    HttpClient httpClient = HttpClient.getInstance(adContext);
                    (adSession.geoActivationRequest = new GeoActivationRequest(httpClient, requestOptions)).listener = new GeoActivationListener(adSession, url);
                    adSession.geoActivationRequest.start();
                }
            }
        }
        if (!oblenoSdk.config.sonarEnabled) {
            HashMap map = new EventParams();
            map.put("sonar_enabled", 0);
            Logger2.logEvent(LogLevel.INFORMATIONAL, "OblenoSDK", "sonar_init", 1, "sonar is disabled", map);
        } else {
            Analytics.getInstance().getClass();
            SonarFlags sonarFlags = new SonarFlags();
            // Flags start all true, then are overwritten from settings. Dynamic and polling are on
            // only for intervals above 0.
            sonarFlags.profileEnabled = true;
            sonarFlags.dynamicEnabled = true;
            sonarFlags.pollingEnabled = true;
            sonarFlags.trackingEnabled = true;
            SdkSettings settings = oblenoSdk.config;
            sonarFlags.profileEnabled = settings.sonarProfileEnabled;
            sonarFlags.dynamicEnabled = settings.sonarDynamicUploadInterval > 0L;
            sonarFlags.pollingEnabled = settings.sonarPollingInterval > 0L;
            sonarFlags.trackingEnabled = settings.sonarTrackingEnabled;
            String message = LogUtils.newBuilder("'/profile' is ").append(sonarFlags.profileEnabled ? "enabled" : "disabled ").append(", '/dynamic' is ")
                    .append(sonarFlags.dynamicEnabled ? "enabled" : "disabled ").append(", '/tracking' is ")
                    .append(sonarFlags.trackingEnabled ? "enabled" : "disabled ").append(", '/train' is ")
                    .append(oblenoSdk.config.sonarSelfDeclaredEnabled ? "enabled" : "disabled ").append(", '/pooling' is ")
                    .append(oblenoSdk.config.sonarPollingInterval > 0L ? "enabled" : "disabled ").toString();
            HashMap map = new EventParams();
            map.put("sonar_enabled", 1);
            Logger2.logEvent(LogLevel.INFORMATIONAL, "OblenoSDK", "sonar_init", 1, message, map);
            Analytics analytics = Analytics.getInstance();
            Context sdkContext = oblenoSdk.context;
            AdTrackingState playbackTracker = oblenoSdk.playbackTracker;
            // The lock makes the one-time setup run once across repeated initialize calls. Flags
            // are replaced on every call.
            synchronized (analytics) {
                analytics.flags = sonarFlags;
                if (!analytics.initialized) {
                    Analytics.appContext = sdkContext;
                    Locale locale = Locale.ENGLISH;
                    analytics.geocoder = new Geocoder(sdkContext, locale);
                    analytics.lastCollectTime = 0L;
                    if (app.obleno.sdk.OblenoSdk.isInitialized(true)) {
                        OblenoSdk instance = app.obleno.sdk.OblenoSdk.instance;
                        // Analytics becomes the location listener only when none is set, so an
                        // existing listener is kept.
                        if (instance.locationListener == null) {
                            instance.locationListener = analytics;
                        }
                    }
                    boolean profileEnabled = sonarFlags.profileEnabled;
                    try {
                        // If the pool rejects the task, it is logged and setup continues.
                        app.obleno.sdk.OblenoSdk.sonarPool.execute(new DataCollectorTask(analytics, profileEnabled));
                    } catch (Exception e1) {
                        LogUtils.logException(e1, LogUtils.newBuilder("collectData() exception="), "OblenoSonar");
                    }
                    Context appContext = Analytics.appContext;
                    SensorRecorder sensorRecorder = (SensorRecorder) (analytics.recorder = new SensorRecorder(appContext));
                    if (playbackTracker != null) {
                        // The upload schedule is queued as a kind-1 action on the playback
                        // tracker. Without a tracker it is not queued here.
                        ScheduledAction scheduledAction = new ScheduledAction(sensorRecorder, 1);
                        playbackTracker.items.add(scheduledAction);
                    }
                    analytics.startCollecting();
                    analytics.initialized = true;
                }
            }
        }
        // No location request or geolocation turned off gives LOC_NOI. Missing permission gives
        // LOC_NOE. A stored fix sets LOC_OK.
        boolean z = oblenoSdk.locationRequest == null || !oblenoSdk.config.geolocationEnabled;
        LogLevel logLevel = LogLevel.INFORMATIONAL;
        LocationState locationState = oblenoSdk.locationState;
        if (z) {
            locationState.status = "LOC_NOI";
            HashMap map = new EventParams();
            map.put("location_enabled", 0);
            Logger2.logEvent(logLevel, "OblenoSDK", "location_status", 1, "loc is disabled", map);
        } else {
            HashMap map = new EventParams();
            map.put("location_enabled", 1);
            Logger2.logEvent(logLevel, "OblenoSDK", "location_status", 1, "loc is enabled", map);
            Context context = oblenoSdk.context;
            if (LocationTracker.hasLocationPermission(context)) {
                Location lastKnownLocation = LocationTracker.getLastKnownLocation(context);
                if (lastKnownLocation != null) {
                    oblenoSdk.handleLocation(lastKnownLocation);
                }
            } else {
                locationState.status = "LOC_NOE";
            }
            // The tracker is built only once. It is stored even without permission, so a later
            // permission grant does not start updates from here.
            if (oblenoSdk.locationTracker == null) {
                Criteria locationRequest = oblenoSdk.locationRequest;
                // Capped at 10 minutes: the 24 h default becomes 600000 ms. A configured value of
                // 0 or less makes scheduleAtFixedRate throw.
                long interval = Math.min(600000L, oblenoSdk.config.gpsUpdateInterval);
                Criteria criteria = locationRequest;
                LocationTracker locationTracker = new LocationTracker();
                locationTracker.listener = oblenoSdk;
                if (LocationTracker.hasLocationPermission(context)) {
                    locationTracker.locationManager = (LocationManager) context.getSystemService("location");
                    Logger2.logEvent(logLevel, "d", "startGettingLocation", 1, null, null);
                    // The first single-fix request fires immediately, with no initial delay.
                    new Timer().scheduleAtFixedRate(new LocationUpdateTask(locationTracker, criteria), 0L, interval);
                }
                oblenoSdk.locationTracker = locationTracker;
            }
        }
        Monitoring.configure(oblenoSdk.application, oblenoSdk.config.getMonitoringSettings());
    }

    public final void onOblenoEvent(int eventCode, Map map, RequestCallback requestCallback) {
        // Event 17 marks the session completed before any dispatch.
        if (eventCode == 17) {
            this.completed.set(true);
        }
        if (eventCode == 18 && map != null) {
            AdTrackingState adTrackingState = this.playbackTracker;
            // mediaFileDuration must be a decimal string. A missing or non-numeric value throws
            // NumberFormatException.
            long j = Long.parseLong((String) map.get("mediaFileDuration"));
            adTrackingState.muted = true;
            if (!adTrackingState.released) {
                adTrackingState.released = true;
                adTrackingState.handler.removeCallbacks(adTrackingState.player);
                float lastUpdate = adTrackingState.lastUpdateMs;
                // Adds elapsed wall time scaled by volume: 4000 ms at volume 1.0 adds 4000.
                adTrackingState.lastUpdateMs = (long) ((System.currentTimeMillis() - adTrackingState.startTimeMs) * adTrackingState.volume + lastUpdate);
                Logger2.log(LogLevel.INFORMATIONAL, "com.obleno.obfuscated.t0.a",
                        LogUtils.newBuilder("xxxxxxxxxxxxxxxx <<<<<>>>>> Ad TotalPlayedTime=").append(adTrackingState.lastUpdateMs).toString());
            }
            // Total expected time is time already played plus media length, e.g. 4000 + 30000 =
            // 34000.
            adTrackingState.durationMs = adTrackingState.lastUpdateMs + j;
            if (adTrackingState.released) {
                adTrackingState.released = false;
                adTrackingState.startTimeMs = System.currentTimeMillis();
                adTrackingState.handler.removeCallbacks(adTrackingState.player);
                // Delay is total divided by volume, minus time played: 34000 / 1.0 - 4000 = 30000
                // ms.
                adTrackingState.handler.postDelayed(adTrackingState.player, (long) (adTrackingState.durationMs / adTrackingState.volume) - adTrackingState.lastUpdateMs);
            }
        }
        // Every event, 18 included, reaches listeners on the main thread through a kind-0
        // DispatchRunnable.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, eventCode, map, requestCallback));
    }

    static {
        LogUtils.newBuilder("AW_SDK/").append("6.11.12".substring(0, "6.11.12".indexOf(".", 2))).append("/Android");
    }
}
