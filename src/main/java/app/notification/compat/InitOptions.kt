package app.notification.compat

/**
 * Options given to an SDK's initialisation. AdvertisingManager.initialise only checks whether it got
 * one (then it prints the init status). Its other callers (CityNewsApplication, the Obleno SDK) make
 * it with an int kind.
 */
class InitOptions(@JvmField val kind: Int)
