// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.controller;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.HashMap;

/**
 * On "selectSource" picks the video's source with its SourceSelector and emits "didSelectSource"
 * (or "error" when none can be played).
 */
public class DefaultSourceSelectionController extends AbstractComponent {
    private SourceSelector sourceSelector = new HlsSourceSelector();

    public DefaultSourceSelectionController(EventEmitter eventEmitter) {
        super(eventEmitter, DefaultSourceSelectionController.class);
        addListener("selectSource", this::onSelectSource);
    }

    public SourceSelector getSourceSelector() {
        return sourceSelector;
    }

    public void setSourceSelector(SourceSelector sourceSelector) {
        this.sourceSelector = sourceSelector;
    }

    private void onSelectSource(Event event) {
        Video video = (Video) event.properties.get("video");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        try {
            Source source = sourceSelector.selectSource(video);
            properties.put("source", source);
            eventEmitter.emit("didSelectSource", properties);
        } catch (NoSourceFoundException e) {
            properties.put("error", e);
            properties.put("errorMessage", e.getMessage());
            eventEmitter.emit("error", properties);
        }
    }
}
