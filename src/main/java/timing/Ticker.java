package timing;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.support.ProgressTracker;

import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.ssai.TickListener;

import java.util.concurrent.CopyOnWriteArraySet;

import playhead.PlayheadListener;

/**
 * Reads the display's position every TICK_MS on the main looper while running and passes each
 * move to the tracked listeners, unless the tick listener holds the ticks back.
 */
public final class Ticker implements ProgressTracker {
    public static final long TICK_MS = 100;

    public final VideoDisplayComponent display;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object listeners = new CopyOnWriteArraySet<PlayheadListener>();
    public final Object tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                tick();
                ((Handler) handler).postDelayed(this, TICK_MS);
            }
        }
    };
    public boolean running;
    public long lastTickTime;
    public long lastPosition;
    public TickListener tickListener;

    public Ticker(VideoDisplayComponent display) {
        this.display = display;
    }

    public void setTicker(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void track(PlayheadListener listener) {
        ((CopyOnWriteArraySet<PlayheadListener>) listeners).add(listener);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            ((Handler) handler).postDelayed((Runnable) tickRunnable, TICK_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        ((Handler) handler).removeCallbacks((Runnable) tickRunnable);
    }

    @Override
    public void moveTo(long position) {
        lastPosition = position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void tick() {
        if (tickListener != null && !tickListener.shouldTick()) {
            return;
        }
        long position = display.getCurrentPositionLong();
        lastTickTime = SystemClock.uptimeMillis();
        long previous = lastPosition;
        if (position == previous) {
            return;
        }
        lastPosition = position;
        for (PlayheadListener listener : (CopyOnWriteArraySet<PlayheadListener>) listeners) {
            listener.onPlayheadChanged(previous, position);
        }
    }
}
