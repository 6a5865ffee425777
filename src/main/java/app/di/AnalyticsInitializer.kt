/*
 * Calls init on the application's analyticsManager with the application and the
 * analytics_app_id_aa string resource.
 */
package app.di

import com.prilano.citynews.CityNewsApplication
import com.prilano.citynews.R

class AnalyticsInitializer(val application: CityNewsApplication) {
    suspend fun initialize() {
        application.analyticsManager.init(
                application, application.getString(R.string.analytics_app_id_aa)
            )
    }
}
