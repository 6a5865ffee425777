package app.notification

/**
 * The app's Airship push wrapper, one per application (the DI graph keeps it once made). Its work,
 * the push opt-in at start and the region and alert tags, is done by CityNewsApplication and
 * app.main.NotificationTagUpdater through UAirship once they hold it.
 */
class CityNewsNotificationManager
