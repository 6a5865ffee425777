/*
 * When the manifest Video arrives, replaces the stored video's sources with the manifest's, stamps
 * "manifestTimestamp", filters the sources by any "preferredDeliveryType" property, then hands the
 * video to the component's processVideo2. Apart from the timestamp, the stored video's own
 * properties are kept.
 */
package com.brightcove.ssai;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.VideoUtil;

import java.util.Map;

public final class VideoManifestListener extends VideoListener {
    public final SSAIComponent component;
    public final Video video;

    public VideoManifestListener(SSAIComponent component, Video video) {
        this.component = component;
        this.video = video;
    }

    @Override
    public final void onVideo(Video manifest) {
        Map<String, Object> props = video.getProperties();
        props.put("manifestTimestamp", System.currentTimeMillis());

        // copy in the sources from the manifest
        video.getSourceCollections().clear();
        // Clearing first means sources missing from the manifest are dropped rather than merged
        // with the old ones.
        video.getSourceCollections().putAll(manifest.getSourceCollections());

        // filter sources for any user preferences
        if (props.containsKey("preferredDeliveryType")) {
            DeliveryType deliveryType = (DeliveryType) props.get("preferredDeliveryType");
            VideoUtil.filterSourcesOnDeliveryType(video, deliveryType);
        }

        component.processVideo2(video);
    }
}
