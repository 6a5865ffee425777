// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.controller;

import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

/** Picks the source of a video to play. */
public interface SourceSelector {
    Source selectSource(Video video) throws NoSourceFoundException;
}
