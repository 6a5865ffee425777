// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
