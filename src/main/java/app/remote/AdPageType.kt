package app.remote

/**
 * The screen names the ad settings are looked up by.
 */
enum class AdPageType(val value: String) {
    VIDEO("video"),
}
