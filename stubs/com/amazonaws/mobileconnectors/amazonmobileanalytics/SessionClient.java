// Stand-in for Amazon Mobile Analytics' SessionClient (aws-android-sdk-mobileanalytics is not served): whether the analytics session is paused.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    private boolean paused;

    public void pauseSession() {
        paused = true;
    }

    public void resumeSession() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
