/*
 * Relays each playback start, pause and completion, with its position, to every listener in the
 * shared handler's trackedAds collection in that collection's iteration order. It keeps no state
 * of its own, so whatever is in that collection decides who hears about progress.
 */
package com.brightcove.ssai;

import playback.PlaybackListener;

public final class ProgressForwarder implements PlaybackListener {
    public final EventHandler handlers;

    public ProgressForwarder(EventHandler handlers) {
        this.handlers = handlers;
    }

    @Override
    public final void onStart(long position) {
        for(PlaybackListener tracker : handlers.trackedAds) {
            tracker.onStart(position);
        }
    }

    @Override
    public final void onPause(long position) {
        for(PlaybackListener tracker : handlers.trackedAds) {
            tracker.onPause(position);
        }
    }

    @Override
    public final void onComplete(long position) {
        for(PlaybackListener tracker : handlers.trackedAds) {
            tracker.onComplete(position);
        }
    }
}
