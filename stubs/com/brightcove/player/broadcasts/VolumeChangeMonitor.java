// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.broadcasts;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

/**
 * Measures how long the music stream's volume stays at zero: each call reads the volume and adds
 * the time since the last call to the total while it was zero.
 */
public class VolumeChangeMonitor {
    private final AudioManager audioManager;
    private long zeroDuration;
    private long lastCheck = SystemClock.uptimeMillis();
    private boolean wasZero;

    public VolumeChangeMonitor(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        wasZero = isZero();
    }

    private boolean isZero() {
        return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private boolean monitoring = true;

    /** Counts zero-volume time again (from now). */
    public void startMonitoring() {
        if (!monitoring) {
            lastCheck = SystemClock.uptimeMillis();
            wasZero = isZero();
            monitoring = true;
        }
    }

    /** Stops counting; the total so far is kept. */
    public void stopMonitoring() {
        if (monitoring) {
            getVolumeZeroDuration();
            monitoring = false;
        }
    }

    /** In milliseconds, up to now (or up to when monitoring stopped). */
    public long getVolumeZeroDuration() {
        if (!monitoring) {
            return zeroDuration;
        }
        long now = SystemClock.uptimeMillis();
        if (wasZero) {
            zeroDuration += now - lastCheck;
        }
        lastCheck = now;
        wasZero = isZero();
        return zeroDuration;
    }

    public void resetVolumeZeroDuration() {
        zeroDuration = 0;
        lastCheck = SystemClock.uptimeMillis();
    }
}
