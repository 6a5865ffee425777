// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.controller;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

/** Picks the video's first HLS source, preferring an https URL. */
public class HlsSourceSelector implements SourceSelector {
    @Override
    public Source selectSource(Video video) throws NoSourceFoundException {
        SourceCollection collection = video == null ? null : video.getSourceCollections().get(DeliveryType.HLS);
        if (collection == null || collection.getSources().isEmpty()) {
            throw new NoSourceFoundException("No HLS source found");
        }
        Source first = null;
        for (Source source : collection.getSources()) {
            String url = source.getUrl();
            if (url == null) {
                continue;
            }
            if (url.startsWith("https")) {
                return source;
            }
            if (first == null) {
                first = source;
            }
        }
        if (first == null) {
            throw new NoSourceFoundException("No HLS source found");
        }
        return first;
    }
}
