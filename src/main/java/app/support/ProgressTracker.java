package app.support;

import playhead.PlayheadListener;

/**
 * Follows the playhead and tells the tracked listeners each time it moves, with where it was and
 * where it is.
 */
public interface ProgressTracker {
    void track(PlayheadListener listener);

    /** Starts following the playhead. */
    void start();

    /** Stops following the playhead; the last position is kept. */
    void stop();

    /** Takes the position as the playhead's without telling the listeners (after a seek). */
    void moveTo(long position);

    /** Reads the playhead once and tells the listeners if it moved. */
    void tick();
}
