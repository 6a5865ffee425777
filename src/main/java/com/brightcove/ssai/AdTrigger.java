package com.brightcove.ssai;

import playhead.PlayheadListener;

/** Fires when the playhead's move from start to end meets its condition. */
public interface AdTrigger extends PlayheadListener {
    boolean shouldFire(long start, long end);

    void fire(long start, long end);

    @Override
    default void onPlayheadChanged(long previousPosition, long currentPosition) {
        if (shouldFire(previousPosition, currentPosition)) {
            fire(previousPosition, currentPosition);
        }
    }
}
