package application;

import app.notification.CityNewsNotificationManager;

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;

import dagger.internal.Provider;

/**
 * What CityNewsApplication takes from the application-wide component when it injects itself.
 */
public interface SingletonComponent {
    Provider<CityNewsAnalyticsManager> getAnalyticsManagerProvider();

    Provider<CityNewsNotificationManager> getRegionSelectProvider();
}
