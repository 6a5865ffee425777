/*
 * Turns a loaded VMAP into a video prepared for SSAI playback and passes it on. onSuccess casts
 * the result to VMAP and calls parseVmap, which sets the source URL, durations, token
 * configuration, preview thumbnails and captions, then builds a timeline. Any exception in
 * parseVmap, and any load error, goes to the wrapped callback's onError. Success sends a Pair of
 * the VmapResult and the timeline, the shape SSAISetupCallback.onSuccess casts to.
 */
package com.brightcove.ssai;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import app.closeable.ResultKt;
import app.error.AppException;
import app.load.LoadCallback;
import app.vmap.VmapResult;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.ssai.ThumbnailURL;
import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.edge.BrightcoveTokenAuthorizer;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class VmapCallback implements LoadCallback {
    public final SSAIVmapHelper owner;
    public final Video           video;
    public final Source          source;
    public final LoadCallback    callback;

    /**
     * The constructor accepts only an SSAISetupCallback, though the field is typed as
     * LoadCallback.
     */
    public VmapCallback(SSAIVmapHelper o, Video video, Source source, SSAISetupCallback callback) {
        super();
        this.owner = o;
        this.video = video;
        this.source = source;
        this.callback = callback;
    }

    public final void parseVmap(VMAP response) {
        Source source = this.source;

        LoadCallback callback = this.callback;
        SSAIVmapHelper owner = this.owner;
        Video video = this.video;

        try {
            // Find the content URI
            String contentUrl = null;
            Extensions ext = response.getExtensions();
            BrightcoveSSAI ssai = (ext != null) ? ext.getBrightcoveSSAI() : null;

            if (ssai != null) {
                contentUrl = ssai.getContentUri();
            }

            // A VMAP without the SSAI extension or its content URI is rejected here; the
            // AppException reaches the wrapped callback's onError.
            if (contentUrl == null) {
                throw new AppException("Invalid Brightcove SSAI VMAP. Unable to find the content URI");
            }

            // The token is looked up before any property changes and applied only when one was
            // found, after the durations are set.
            BrightcoveTokenAuthorizer auth = new BrightcoveTokenAuthorizer();
            String token = auth.findAuthorizationToken(video);


            // The source URL is overwritten only when the VMAP's content URI differs from it.
            if (!contentUrl.equals(source.getUrl())) {
                source.getProperties().put("url", contentUrl);
            }

            // Set video duration
            video.getProperties().put("durationLong", SSAIVmapHelper.parseContentLength(owner, response));
            video.getProperties().put("duration", SSAIVmapHelper.parseContentLength(owner, response));

            if (token != null) {
                auth.configure(video, token);
            }

            // Parse preview thumbnails
            ext = response.getExtensions();

            List<ThumbnailURL> thumbNails = null;

            // A missing list becomes empty, and entries with an empty URL are skipped;
            // "previewThumbnailSources" is written even when empty, unlike the caption property.
            if (ext != null && ext.getThumbnailURLList() != null) {
                thumbNails = ext.getThumbnailURLList();
            } else {
                thumbNails = Collections.emptyList();
            }

            List<PreviewThumbnailFormat> result2 = new ArrayList<>();

            for (ThumbnailURL iThumb : thumbNails) {
                Objects.requireNonNull(iThumb, "ThumbnailURL cannot be null");
                String iUrl = iThumb.getUrl();
                PreviewThumbnailFormat f = TextUtils.isEmpty(iUrl) ? PreviewThumbnailFormat.EMPTY :
                        new PreviewThumbnailFormat(Uri.parse(iUrl), iThumb.getWidth(), iThumb.getHeight(), iThumb.getBandwidth());

                if (f != PreviewThumbnailFormat.EMPTY) {
                    result2.add(f);
                }
            }

            video.getProperties().put("previewThumbnailSources", result2);
            SSAIVmapHelper.addCaptionSources(owner, video, response);

            // Type 1 is not the live type 2 that SSAISetupCallback checks; an exception from
            // createTimeline is caught and sent to onError.
            VmapResult vmapResult = new VmapResult(response, video, 1);
            Object result = ResultKt.createTimeline(vmapResult);
            callback.onSuccess(Pair.create(vmapResult, result));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public final void onError(Exception t) {
        callback.onError(t);
    }

    @Override
    public final void onSuccess(Object result) {
        parseVmap((VMAP) result);
    }

}
