package adobe

/**
 * The app's handle on its Adobe set-up, handed to [com.prilano.citynews.service.analytics.CityNewsAnalyticsManager]
 * by the DI graph; the manager talks to the Adobe SDK itself.
 */
class AdobeAnalyticsManager
