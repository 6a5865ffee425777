package adconfig

/** Picks a screen's phone or tablet ad list. */
enum class DeviceType {
    PHONE,
    TABLET
}
