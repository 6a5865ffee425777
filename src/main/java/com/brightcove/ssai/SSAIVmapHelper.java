/*
 * Helpers for Brightcove SSAI VMAP data: converting the content length to milliseconds, appending
 * stored query parameters to a URI, and turning the VMAP's timed-text URLs into caption sources on
 * a Video. The static methods take a helper as their first argument but do not read it; only
 * appendQueryParams reads the queryParams map, which callers fill beforehand. The connect and read
 * timeouts are fixed at construction.
 */
package com.brightcove.ssai;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import app.error.AppException;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.ssai.TimedTextURL;
import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.captioning.BrightcoveCaptionFormat;
import com.brightcove.player.model.Video;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SSAIVmapHelper {

    /** Query parameters appended to a URI by {@link #appendQueryParams(URI)}. */
    public final LinkedHashMap<String, String> queryParams;

    /**
     * Set to 10000 ms by the constructor, as is readTimeout.
     */
    public final int connectTimeout;

    public final int readTimeout;

    public SSAIVmapHelper() {
        this.queryParams = new LinkedHashMap<>();
        connectTimeout = 10 * 1000;
        readTimeout = 10 * 1000;
    }


    /**
     * Reads the length as seconds and floors it to whole milliseconds, e.g. "90.5" gives 90500. A
     * VMAP without the SSAI extension falls back to "0" and returns 0, an extension with no length
     * throws AppException, and an unparseable value is logged and returns 0.
     */
    public static long parseContentLength(SSAIVmapHelper owner, VMAP response) throws AppException {
        Extensions ext = response.getExtensions();
        BrightcoveSSAI ssai = (ext != null) ? ext.getBrightcoveSSAI() : null;
        String contentLength = (ssai == null) ? "0" : ssai.getContentLength();

        if (contentLength == null) {
            throw new AppException("Invalid Brightcove SSAI VMAP. Unable to find the content length");
        }

        long value = 0;

        try {
            Double v2 = Math.floor(Float.parseFloat(contentLength) * 1000);
            value = v2.longValue();
        } catch (NumberFormatException nfe) {
            Log.e("f", "Content length was present in the VMAP, but not parseable as a number, returning 0");
        }

        return value;
    }

    /**
     * Goes through Android's Uri.Builder because java.net.URI has no query builder; entries are
     * appended in insertion order after any existing query, so a key already in the URI ends up
     * with a second value. URI.create throws IllegalArgumentException if the rebuilt string is not
     * a valid URI.
     */
    public final URI appendQueryParams(URI uri) {
        Uri.Builder builder = Uri.parse(uri.toString()).buildUpon();

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return URI.create(builder.toString());
    }

    /**
     * Old caption sources are always removed, but "captionSources" is written back only when at
     * least one timed-text URL exists, so a VMAP without captions leaves the property absent
     * rather than empty. Each entry becomes a non-default format carrying the VMAP's language code
     * and type.
     */
    public static void addCaptionSources(SSAIVmapHelper owner, Video video, VMAP response) {
        // --- Setup Captioning ---
        // First, remove the old timed text sources from the previous
        // configuration of this video.
        video.getProperties().remove("captionSources");

        List<TimedTextURL> captionSources = null;
        List<Pair<Uri, BrightcoveCaptionFormat>> result = new ArrayList<>();

        // Parse timed text sources
        if (response.getExtensions() != null) {
            captionSources = response.getExtensions().getTimedTextURLList();
        }

        if ((captionSources != null) && !captionSources.isEmpty()) {
            for (TimedTextURL c : captionSources) {
                Uri uri = Uri.parse(c.getUrl());

                BrightcoveCaptionFormat format = BrightcoveCaptionFormat.builder()
                        .language(c.getLanguageCode())
                        .isDefault(false)
                        .hasInBandMetadataTrackDispatchType(false)
                        .type(c.getType())
                        .build();

                result.add(Pair.create(uri, format));
            }
        }

        if (!result.isEmpty()) {
            video.getProperties().put("captionSources", result);
        }
    }
}
