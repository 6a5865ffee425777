package app.style

/**
 * How a top stories entry is laid out: the first one large over the full width (HERO), the next
 * two side by side (DUAL), the rest as full-width rows (DEFAULT).
 */
enum class AdStyle {
    HERO,
    DUAL,
    DEFAULT
}
