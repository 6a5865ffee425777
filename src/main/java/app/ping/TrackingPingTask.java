/*
 * A Runnable that does one of two jobs on a background thread, chosen by the interval field. With
 * 0, it expands placeholders in the target URL and fires one HTTP request through a Firebase
 * Performance-instrumented HttpURLConnection, logging the response code. With any other value, it
 * sends the target string as "selfDeclared" together with base system parameters through
 * Analytics.upload, then logs the configured destination. Failures in the request path are logged
 * and never thrown, so run always returns normally from that branch.
 */
package app.ping;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sensor.SystemInfo;

import ads.notification.AdUtils;

import sdk.settings.SdkSettings;

import sonar.data.Analytics;

import app.logging.LogUtils;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public final class TrackingPingTask implements java.lang.Runnable {

    public TrackingPingTask(String target, int interval) {
        this.interval = interval;
        this.target = target;
    }

    /**
     * Used only as a branch selector: 0 pings the URL, and any other value uploads it.
     */
    public final int interval;
    public final java.lang.String target;

    @java.lang.Override public final void run() {
        LogLevel info = LogLevel.INFORMATIONAL;
        switch (this.interval) {
            case 0:
                LogLevel errors = LogLevel.ERRORS;
                Logger2.log(info, "h",
                        LogUtils.newBuilder(" executing track event:base url=").append(this.target).toString());
                int zero = AdUtils.ZERO;
                java.lang.String value = this.target;
                // A null or empty target skips the whole request and returns without logging a
                // failure.
                if (value != null && !value.equals("") && value.replaceAll("/s/g", "") != "") {
                    // The patterns are case-insensitive and match either bracket style. For
                    // example, "?t={timestamp}&r=[RANDOM]" becomes "?t=" plus the current epoch
                    // milliseconds and "&r=" plus a random integer from 0 to 99999.
                    java.lang.String replacement = value
                            .replaceAll("(?i:\\[TIMESTAMP\\]|\\{TIMESTAMP\\})", "" + new Date().getTime())
                            .replaceAll("(?i:\\[RANDOM\\]|\\{RANDOM\\})", "" + new Random().nextInt(100000));
                    Logger2.log(info, "com.obleno.obfuscated.o.h", "decorated url=" + replacement);
                    HttpURLConnection connection = null;
                    URL pingUrl;
                    try {
                        pingUrl = new URL(replacement);
                    } catch (java.lang.Exception e) {
                        java.lang.StringBuilder message = new java.lang.StringBuilder();
                        LogUtils.appendException(e, message, "::");
                        LogUtils.logException(e, message, errors, "com.obleno.obfuscated.o.h");
                        // A malformed URL is logged and leaves pingUrl null, so no connection is
                        // attempted.
                        pingUrl = null;
                    }
                    if (pingUrl != null) {
                        try {
                            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(pingUrl.openConnection());
                            // Only a read timeout of 30 seconds is set here; redirects are
                            // followed automatically.
                            connection.setReadTimeout(30000);
                            connection.setInstanceFollowRedirects(true);
                        } catch (IOException e) {
                            Logger2.log(errors, "com.obleno.obfuscated.o.h",
                                    LogUtils.newBuilder("HttpURLConnection IOException::").append(e.getMessage()).toString());
                        } catch (java.lang.Exception e) {
                            LogUtils.logException(e, LogUtils.newBuilder("HttpURLConnection Exception::"), errors,
                                    "com.obleno.obfuscated.o.h");
                        }
                    }
                    if (connection != null) {
                        try {
                            int output = 0;
                            try {
                                // Asking for the response code is what actually sends the request,
                                // since openConnection alone does not connect.
                                output = connection.getResponseCode();
                                Logger2.log(info, "com.obleno.obfuscated.o.h",
                                        "Response:" + output + " on:" + replacement);
                            } catch (IOException e) {
                                Logger2.log(errors, "com.obleno.obfuscated.o.h",
                                        "IOException::response code=" + output + " url:" + replacement
                                        + " error message:" + e.getMessage());
                            } catch (java.lang.Exception e) {
                                Logger2.log(errors, "com.obleno.obfuscated.o.h",
                                        "Exception urlConnection.getResponseCode() ::response code=" + output
                                        + " error message:" + e.getMessage());
                            }
                        } finally {
                            // Disconnecting in finally releases the connection whether or not the
                            // response code could be read.
                            connection.disconnect();
                        }
                    }
                }
                return;

            default:
                String url = target;
                // The base parameters are copied into a new map, so adding selfDeclared leaves the
                // map returned by baseParams unchanged.
                HashMap uploadParams = new HashMap<>(SystemInfo.baseParams());
                uploadParams.put("selfDeclared", url);
                Analytics.upload(1, uploadParams);
                // The logged URL is built from SDK settings for display; the upload call itself
                // receives only the parameter map.
                Logger2.log(info,
                        "OblenoSonar",
                        LogUtils.newBuilder("uploadTrainingDataAndSelfDeclaredURL() to url= ")
                                .append(SdkSettings.getInstance().getSonarBaseUrl())
                                .append("/").append("SELF_DECLARED")
                                .append(" uploadParams = ")
                                .append(uploadParams).toString());
                return;
        }
    }
}
