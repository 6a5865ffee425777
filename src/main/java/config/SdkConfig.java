package config;

/**
 * What the app gives the SDK at start: delegate, the location criteria (null: no location);
 * context, the ping interval; counter, the GDPR consent state (3 consent given, 4 refused, other
 * values: unknown); settingsUrl, where the settings XML is read from (without its ".xml").
 */
public final class SdkConfig {
    public String settingsUrl;
    public Object delegate;
    public int context;
    public int counter;
}
