package selection;

import com.brightcove.player.controller.NoSourceFoundException;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.ssai.SSAIConstants;

/**
 * Picks the SSAI source of a video: its first HLS source that names a VMAP (the "vmap" property),
 * else whatever the plain HLS selector picks.
 */
public final class SourceSelector implements com.brightcove.player.controller.SourceSelector {
    @Override
    public Source selectSource(Video video) throws NoSourceFoundException {
        SourceCollection hls = video == null ? null : video.getSourceCollections().get(DeliveryType.HLS);
        if (hls != null) {
            for (Source source : hls.getSources()) {
                if (source.getUrl() != null && source.getProperties().get("vmap") != null) {
                    return source;
                }
            }
        }
        return SSAIConstants.hlsSourceSelector.selectSource(video);
    }
}
