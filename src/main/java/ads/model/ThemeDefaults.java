package ads.model;

/**
 * The theme defaults a stream pair leads to.
 */
public final class ThemeDefaults {
}
