// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.captioning;

import com.brightcove.player.event.EventEmitter;

/** The video view's captions: the service that loads a captions file. */
public class ClosedCaptioningController {
    private final LoadCaptionsService loadCaptionsService;

    public ClosedCaptioningController(EventEmitter eventEmitter) {
        this.loadCaptionsService = new LoadCaptionsService(eventEmitter);
    }

    public LoadCaptionsService getLoadCaptionsService() {
        return loadCaptionsService;
    }
}
