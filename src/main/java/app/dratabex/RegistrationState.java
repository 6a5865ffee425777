package app.dratabex;

import android.content.Context;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.adsdk.AdSession;
import app.companion.view.CompanionWebViewClient;
import app.logging.LogLevel;
import app.logging.Logger2;
import sdk.settings.SdkSettings;
import sensor.detect.WebViewDetector;
import video.ads.EventParams;

/**
 * The SDK's posted and background work, by kind: 1 downloads the settings XML (first) into
 * SdkSettings, then runs the callback (second) whether or not that worked; 3 builds a web-view
 * detector's WebView with its script; 8 tells a session's listener of an event on the main thread;
 * 12 is a companion page's load timeout.
 */
public final class RegistrationState implements Runnable {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public RegistrationState(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                SdkSettings settings = (SdkSettings) target;
                String xml = download((String) first);
                if (xml != null) {
                    SdkSettings.lastXml = xml;
                    settings.parseSettingsXml(xml);
                }
                ((Runnable) second).run();
                return;
            }
            case 3: {
                WebViewDetector detector = (WebViewDetector) target;
                WebView webView = new WebView((Context) first);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl((String) second);
                detector.webView = webView;
                return;
            }
            case 8: {
                AdSession session = (AdSession) target;
                if (session.listener != null) {
                    session.listener.onEvent(session, (String) first, (EventParams) second);
                }
                return;
            }
            default: {
                CompanionWebViewClient client = (CompanionWebViewClient) target;
                // Still loading after the timeout: stop, report and try the fallback.
                if (client.loading) {
                    ((WebView) first).stopLoading();
                    client.companionView.logReceivedError("timeout", (String) second);
                    client.companionView.reloadWithFallback();
                }
            }
        }
    }

    /** The body of a GET on url, or null when the answer is not 200 or the request fails. */
    static String download(String url) {
        HttpURLConnection connection = null;
        try {
            // As for the app's feeds, the setting citynews.feed.host sends the request to that host,
            // under /<the url's host>/<path>.
            String feedHost = System.getProperty("citynews.feed.host");
            URL target = new URL(url);
            if (feedHost != null) target = new URL(feedHost + "/" + target.getHost() + target.getFile());
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                Logger2.log(LogLevel.ERRORS, "OblenoSDKSettings", "settings request answered " + connection.getResponseCode() + ": " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger2.log(LogLevel.ERRORS, "OblenoSDKSettings", "settings request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
