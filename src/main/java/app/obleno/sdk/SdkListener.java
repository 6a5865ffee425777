package app.obleno.sdk;

import obleno.sdk.ThemeDefaults;

/**
 * A listener of the SDK's events, held weakly in OblenoSdk.listeners.
 */
public interface SdkListener {
    void onSdkEvent(ThemeDefaults event);
}
