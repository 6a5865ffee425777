// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.metadata;

/** Told of the ID3 text information frames (id and value) that the playing stream carries. */
public interface TextInformationFrameListener {
    /** Ignores every frame. */
    TextInformationFrameListener DISABLED = (id, value) -> { };

    void onTextInformationFrame(String id, String value);
}
