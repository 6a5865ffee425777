/*
 * Holds mutable playback-tracking values (mute, volume, times in milliseconds, a handler and a
 * runnable) plus a volatile released flag visible across threads.
 */
package app.ads3;

import app.tasks.DispatchRunnable;

import android.os.Handler;

import java.util.ArrayList;

public final class AdTrackingState {

    public boolean muted;
    public ArrayList items;
    public long durationMs;
    public long startTimeMs;
    public long lastUpdateMs;
    public float volume;
    public Handler handler;
    public DispatchRunnable player;
    public volatile boolean released;

    public AdTrackingState() {
    }

}
