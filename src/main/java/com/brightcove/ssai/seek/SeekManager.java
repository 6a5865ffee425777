/*
 * Seek component holding a timeline and a set of seek listeners; removing its event listeners also
 * empties that set.
 */
package com.brightcove.ssai.seek;

import timeline.Timeline;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;

import java.util.HashSet;

@Emits(events = "seekTo")
@ListensFor(events = {"seekTo", "didSeekTo"})
public class SeekManager extends AbstractComponent {

    public Timeline timeline;
    public HashSet seekListeners;

    public SeekManager(EventEmitter eventEmitter, Class componentClass) {
        super(eventEmitter, componentClass);
    }

    @Override
    public final void removeListeners() {
        super.removeListeners();
        // seekListeners is not created here, so it must be assigned before this runs.
        this.seekListeners.clear();
    }

}
