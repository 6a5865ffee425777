package com.brightcove.ssai.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

import java.util.Map;

/**
 * The companion handler's listener; kind picks the event: 1 "startCompanion" shows the companion
 * in a free container, 0 "endCompanion" hides the container that shows it and frees it.
 */
public final class CompanionEventListener implements EventListener {
    public final CompanionAdHandler handler;
    public final int kind;

    public CompanionEventListener(CompanionAdHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        if (kind == 1) {
            CompanionAdHandler.showCompanion(handler, event, CompanionAdHandler.getEmitter(handler));
            return;
        }
        Object companion = event.properties.get("vastCompanion");
        for (Object entry : handler.containerCompanions.entrySet()) {
            Map.Entry container = (Map.Entry) entry;
            if (container.getValue() != null && (companion == null || companion.equals(container.getValue()))) {
                ViewGroup group = (ViewGroup) container.getKey();
                ImageView imageView = CompanionAdHandler.findImageView(group);
                if (imageView != null) {
                    imageView.setOnClickListener(null);
                    imageView.setImageDrawable(null);
                }
                group.setVisibility(View.GONE);
                container.setValue(null);
            }
        }
    }
}
