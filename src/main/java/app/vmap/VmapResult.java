package app.vmap;

import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.model.Video;

/**
 * A loaded VMAP with its video. type 1 is video on demand (the VMAP gives the whole timeline),
 * type 2 a live stream (no VMAP; ads are announced in the stream).
 */
public final class VmapResult {
    public final VMAP response;
    public final Video video;
    public final int type;

    public VmapResult(VMAP response, Video video, int type) {
        this.response = response;
        this.video = video;
        this.type = type;
    }
}
