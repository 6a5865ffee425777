/*
 * Sets up mobile analytics for an Android application entirely inside the constructor. It first
 * resolves the region name, keeping US East 1 when the name cannot be parsed. It then builds the
 * analytics manager with caching Cognito credentials and a config that sets whether WAN delivery
 * is allowed, and registers activity lifecycle callbacks that receive this object. Each step
 * catches and logs any Throwable instead of rethrowing it, so analyticsManager stays null when
 * creation fails.
 */
package app.analytics;

import android.app.Application;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;

import app.logging.LogLevel;
import app.logging.Logger2;

import app.logging.LogUtils;

public final class AnalyticsInitializer {
    public MobileAnalyticsManager analyticsManager;
    public final AnalyticsLifecycleCallbacks lifecycleCallbacks;
    public Regions region;

    public AnalyticsInitializer(Application application, String appId, String cognitoPoolId, String amazonRegion, boolean allowDataInWan) {
        // Assigned before parsing so the catch block can name it as the fallback region in its log
        // message.
        this.region = Regions.US_EAST_1;
        this.lifecycleCallbacks = new AnalyticsLifecycleCallbacks(this);
        try {
            this.region = Regions.fromName(amazonRegion);
        } catch (Throwable th) {
            Logger2.log(LogLevel.ERRORS, AnalyticsInitializer.class.getSimpleName(), LogUtils.newBuilder("Invalid region for ").append(AnalyticsInitializer.class.getSimpleName()).append(": ").append(th.getMessage()).append(". Switching to default region: ").append(this.region.getName()).toString());
        }
        try {
            this.analyticsManager = MobileAnalyticsManager.getOrCreateInstance(application.getApplicationContext(), appId, this.region, new CognitoCachingCredentialsProvider(application.getApplicationContext(), cognitoPoolId, this.region), new AnalyticsConfig().withAllowsWANDelivery(allowDataInWan), null);
            // Runs only after the manager call returned, so a failed creation leaves the callbacks
            // unregistered.
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        } catch (Throwable th2) {
            LogUtils.logException(AnalyticsInitializer.class.getSimpleName(), LogUtils.newBuilder("Could not start ").append(AnalyticsInitializer.class.getSimpleName()).append(" with reason: "), th2);
        }
    }
}
