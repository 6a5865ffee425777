package app.tasks;

import app.obleno.sdk.OblenoSdk;

/**
 * SDK work run off the main thread: kind 5 looks the listener id up.
 */
public final class BackgroundTask implements Runnable {
    public final OblenoSdk sdk;
    public final int kind;

    public BackgroundTask(OblenoSdk sdk, int kind) {
        this.sdk = sdk;
        this.kind = kind;
    }

    @Override
    public void run() {
        sdk.obtainListenerId();
    }
}
