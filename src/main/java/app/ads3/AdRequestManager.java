/*
 * Builds the ad-delivery request URL from the SDK settings and keeps weak references to companion
 * views, so that each view still alive is told to retry loading on resume. The constructor adds
 * the instance to the shared ActivityCallbacks listener list and creates the main-thread handler
 * and cleanup task used by CleanupTask. removeClearedListeners prunes references whose views were
 * collected. canRequestAd needs both a non-empty URL and at least one listener entry.
 */
package app.ads3;

import app.companion.view.CompanionView;
import app.notification.compat.InitOptions;
import app.tasks.AdLogger;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import app.logging.LogLevel;

import app.logging.LogUtils;


import sdk.settings.SdkSettings;

import app.obleno.sdk.OblenoSdk;
import lifecycle.ResumeCallback;
import obleno.sdk.ActivityCallbacks;

import types.MediaTypeUtils;

public final class AdRequestManager implements ResumeCallback {

    /**
     * Read once, at class load, from the SdkSettings field timeoutCompanionRequest.
     */
    public static int logLevel;

    static {
        AdRequestManager.logLevel = SdkSettings.getInstance().timeoutCompanionRequest;
    }

    /**
     * Holds WeakReference entries to CompanionView objects, so registered views can still be
     * garbage-collected; cleared entries stay in the list until removeClearedListeners runs.
     */
    public final ArrayList listeners;
    public final InitOptions pendingBuffer;
    public final Handler mainHandler;
    public final CleanupTask cleanupTask;

    public AdRequestManager() {
        this.listeners = new ArrayList();
        this.pendingBuffer = new InitOptions(27);
        this.mainHandler = new Handler(Looper.getMainLooper());
        new CleanupTask(this, 0);
        // A type 1 task walks the listener list; a type 0 task removes this instance from
        // mainHandler.
        this.cleanupTask = new CleanupTask(this, 1);
        // Adds this manager, as a ResumeCallback, to the shared ActivityCallbacks listener list.
        ActivityCallbacks.instance.listeners.add(this);
    }

    public static String buildAdUrl() {
        String gdprParam = "";
        AdLogger settings = OblenoSdk.getSettings();
        String scheme = null;

        if (settings == null || (String) OblenoSdk.getSettings().host == null) {
            return null;
        }

        String host = ((String) OblenoSdk.getSettings().host).trim();

        // Drop a trailing slash so the path can be appended
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }

        StringBuilder urlBuilder = new StringBuilder();
        // Ordinal 0 selects http and ordinal 1 selects https.
        int schemeIndex = MediaTypeUtils.ordinal(OblenoSdk.getSettings().scheme);

        if (schemeIndex == 0) {
            scheme = "http";
        }
        else if (schemeIndex == 1) {
            scheme = "https";
        }

        urlBuilder.append(scheme);
        urlBuilder.append("://");
        urlBuilder.append(host);
        urlBuilder.append("/www/delivery/afr.php?");
        StringBuilder paramsBuilder = LogUtils.newBuilder(urlBuilder.toString());

        String versionParam;

        // An encoding failure is logged and the version parameter is left out, but the URL is
        // still built.
        try {
            StringBuilder versionBuilder = new StringBuilder();
            versionBuilder.append("aw_0_1st.version=");
            versionBuilder.append(URLEncoder.encode(OblenoSdk.getSdkVersion(), "UTF-8"));
            versionBuilder.append("&");
            versionParam = versionBuilder.toString();
        }
        catch (Exception exception) {
            LogLevel level = LogLevel.ERRORS;
            StringBuilder message = LogUtils.newBuilder("Could not decorate url with reason:");
            LogUtils.logException(exception, message, level, "OBLENO");
            versionParam = "";
        }

        String url = paramsBuilder.append(versionParam).toString();
        int consent = OblenoSdk.sdkCounter;

        // Only consent states 3 and 4 add a flag: 3 gives gdpr=true and 4 gives gdpr=false. Any
        // other value returns the URL with just the version parameter.
        if (consent != 3 && consent != 4) {
            return url;
        }

        StringBuilder consentBuilder = LogUtils.newBuilder(url);
        consent = OblenoSdk.sdkCounter;
        if (consent == 3) {
            gdprParam = "aw_0_req.gdpr=true&";
        }
        else if (consent == 4) {
            gdprParam = "aw_0_req.gdpr=false&";
        }

        return consentBuilder.append(gdprParam).toString();
    }

    @Override
    public void onResume() {
        ArrayList registered = this.listeners;

        // Entries whose view has been collected are skipped here, not removed.
        for (WeakReference reference : (ArrayList<WeakReference>) registered) {
            CompanionView checkedView = (CompanionView) reference.get();
            if (checkedView != null) {
                checkedView.retryLoad();
            }
        }
    }

    public void removeClearedListeners() {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            if (((WeakReference) iterator.next()).get() == null) {
                iterator.remove();
            }
        }
    }

    public boolean canRequestAd() {
        // Cleared weak references still count toward the listener size, because nothing prunes
        // them here.
        if (this.buildAdUrl() != null && this.buildAdUrl().length() > 0 && this.listeners.size() > 0) {
            return true;
        }
        return false;
    }

}
