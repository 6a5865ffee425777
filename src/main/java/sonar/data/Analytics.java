package sonar.data;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import app.location.LocationCallback;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.sensor.AudienceParams;
import app.sensor.SensorRecorder;
import sdk.settings.SdkSettings;

/**
 * Sonar: collects the device profile and sensor data and sends them to the Sonar server (the
 * settings' sdk-sonar-base-url); the profile's answer fills the audience parameters that decorated
 * stream URLs carry.
 */
public final class Analytics implements LocationCallback {
    private static final Analytics INSTANCE = new Analytics();
    /** Uploads by code: 1 self-declared URL, 2 profile, 3 tracking, 4 polling, 5 dynamic. */
    private static final String[] PATHS = {"SELF_DECLARED", "profile", "tracking", "pooling", "dynamic"};

    public static Context appContext;

    public SonarFlags flags;
    public boolean initialized;
    public Geocoder geocoder;
    public long lastCollectTime;
    public Object recorder;
    public Object audienceParams = new AudienceParams();
    public boolean started;
    public boolean pingSent;
    public Location lastLocation;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Starts the sensor sampling when the dynamic upload is on; uploads may go out from now. */
    public synchronized void startCollecting() {
        SensorRecorder sensorRecorder = (SensorRecorder) recorder;
        if (sensorRecorder != null && flags != null && flags.dynamicEnabled) {
            sensorRecorder.started.set(true);
            sensorRecorder.startSampling();
        }
        lastCollectTime = System.currentTimeMillis();
        started = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.lastLocation = location;
    }

    /** Posts params as JSON to the Sonar path for code and returns the answer's body, or null. */
    public static String request(int code, Map params) {
        String base = SdkSettings.getInstance().getSonarBaseUrl();
        if (base == null || base.isEmpty() || code < 1 || code > PATHS.length) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + "/" + PATHS[code - 1]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] body = new JSONObject(params).toString().getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Logger2.log(LogLevel.ERRORS, "OblenoSonar", "Sonar " + PATHS[code - 1] + " answered " + status);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            Logger2.log(LogLevel.ERRORS, "OblenoSonar", "Sonar " + PATHS[code - 1] + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void upload(int code, Map params) {
        request(code, params);
    }

    /** Sends sensor data unless Sonar's tracking upload is off. */
    public static void track(int code, Map params) {
        SonarFlags sonarFlags = INSTANCE.flags;
        if (sonarFlags == null || sonarFlags.trackingEnabled || code != 3) {
            request(code, params);
        }
    }
}
