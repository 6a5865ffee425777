package app.config;

import app.obleno.sdk.OblenoSdk;

/**
 * Run once the settings XML has been read (kind 8): the SDK initializes with the new settings.
 */
public final class ConfigCallback implements Runnable {
    public final OblenoSdk sdk;
    public final int kind;

    public ConfigCallback(OblenoSdk sdk, int kind) {
        this.sdk = sdk;
        this.kind = kind;
    }

    @Override
    public void run() {
        obleno.sdk.OblenoSdk.initialize(sdk);
    }
}
