package com.brightcove.ssai;

import app.progress.ProgressListener;

/**
 * Forwards play, pause and complete to every listener in handlers.trackedAds, in iteration order,
 * with the same position. An empty collection makes each call do nothing.
 */
public final class ProgressForwarder implements ProgressListener {
    public final EventHandler handlers;

    public ProgressForwarder(EventHandler handlers) {
        this.handlers = handlers;
    }

    @Override
    public final void onPlay(long position) {
        for(ProgressListener tracker : handlers.trackedAds) {
            tracker.onPlay(position);
        }
    }

    @Override
    public final void onPause(long position) {
        for(ProgressListener tracker : handlers.trackedAds) {
            tracker.onPause(position);
        }
    }

    @Override
    public final void onComplete(long position) {
        for(ProgressListener tracker : handlers.trackedAds) {
            tracker.onComplete(position);
        }
    }
}
