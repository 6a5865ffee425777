// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.edge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.brightcove.player.captioning.BrightcoveCaptionFormat;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.network.HttpService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the Playback API for a video (GET <base>/accounts/<account>/videos/<id>, or
 * videos/ref:<referenceId>, with the policy key in the Accept header) on a background thread and
 * hands the Video it builds to the listener on the main looper. The request goes through
 * HttpService, so the citynews.feed.host setting sends it to the feed server.
 */
public class Catalog {
    public static final String DEFAULT_EDGE_BASE_URL = "https://edge.api.brightcove.com/playback/v1";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "catalog");
        t.setDaemon(true);
        return t;
    });
    private static volatile Catalog instance;

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String baseUrl;
    private final String policy;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Catalog(Builder builder) {
        this.eventEmitter = builder.eventEmitter;
        this.accountId = builder.accountId;
        this.baseUrl = builder.baseUrl;
        this.policy = builder.policy;
    }

    /** The catalog built last; null before any is built. */
    public static Catalog getInstance() {
        return instance;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        findVideoByID(videoId, HttpRequestConfig.empty(), listener);
    }

    public void findVideoByID(String videoId, HttpRequestConfig config, VideoListener listener) {
        request("videos/" + Uri.encode(videoId), config, listener);
    }

    public void findVideoByReferenceID(String referenceId, HttpRequestConfig config, VideoListener listener) {
        request("videos/ref:" + Uri.encode(referenceId), config, listener);
    }

    private void request(String path, HttpRequestConfig config, VideoListener listener) {
        Uri.Builder uri = Uri.parse(baseUrl + "/accounts/" + Uri.encode(accountId) + "/" + path).buildUpon();
        HttpRequestConfig requestConfig = config == null ? HttpRequestConfig.empty() : config;
        for (Map.Entry<String, String> parameter : requestConfig.getQueryParameters().entrySet()) {
            uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        Map<String, String> headers = new HashMap<>(requestConfig.getRequestHeaders());
        headers.put("Accept", policy == null ? "application/json" : "application/json;pk=" + policy);
        String url = uri.build().toString();
        EXECUTOR.execute(() -> {
            try {
                String body = new HttpService().doGetRequest(URI.create(url), headers);
                Video video = toVideo(new JSONObject(body));
                mainHandler.post(() -> listener.onVideo(video));
            } catch (Exception e) {
                List<CatalogError> errors = Collections.singletonList(
                        new CatalogError("Failed to get the video at " + url + ": " + e.getMessage(), e));
                mainHandler.post(() -> listener.onError(errors));
            }
        });
    }

    /** The Video of a Playback API answer: its data in properties, its sources by delivery type. */
    static Video toVideo(JSONObject json) throws JSONException {
        Map<String, Object> properties = new HashMap<>();
        properties.put("id", json.optString("id", null));
        properties.put("name", json.optString("name", null));
        properties.put("description", json.optString("description", null));
        properties.put("referenceId", json.optString("reference_id", null));
        if (json.has("duration")) {
            long duration = json.getLong("duration");
            properties.put("duration", (int) duration);
            properties.put("durationLong", duration);
        }
        if (json.has("poster")) {
            properties.put("stillImageUri", json.getString("poster"));
            properties.put("posterSources", Collections.singleton(URI.create(json.getString("poster"))));
        }
        if (json.has("thumbnail")) {
            properties.put("thumbnail", json.getString("thumbnail"));
        }
        Map<String, Object> customFields = new LinkedHashMap<>();
        JSONObject fields = json.optJSONObject("custom_fields");
        if (fields != null) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                customFields.put(key, fields.get(key).toString());
            }
        }
        properties.put("customFields", customFields);
        List<Pair<Uri, BrightcoveCaptionFormat>> captions = new ArrayList<>();
        JSONArray tracks = json.optJSONArray("text_tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            if (!"captions".equals(track.optString("kind")) && !"subtitles".equals(track.optString("kind"))) {
                continue;
            }
            BrightcoveCaptionFormat format = BrightcoveCaptionFormat.builder()
                    .type(track.optString("mime_type", "text/vtt"))
                    .language(track.optString("srclang", ""))
                    .isDefault(track.optBoolean("default"))
                    .build();
            captions.add(Pair.create(Uri.parse(track.getString("src")), format));
        }
        properties.put("captionSources", captions);
        properties.put("manifestTimestamp", System.currentTimeMillis());

        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject entry = sources.getJSONObject(i);
            String src = entry.optString("src", null);
            if (src == null) {
                continue;
            }
            DeliveryType type = DeliveryType.of(entry.optString("type", null), src);
            Map<String, Object> sourceProperties = new HashMap<>();
            sourceProperties.put("url", src);
            sourceProperties.put("deliveryType", type);
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"src".equals(key) && !"type".equals(key)) {
                    sourceProperties.put(key, entry.get(key));
                }
            }
            SourceCollection collection = collections.get(type);
            if (collection == null) {
                collection = new SourceCollection(new LinkedHashSet<>(), type);
                collections.put(type, collection);
            }
            collection.getSources().add(new Source(sourceProperties));
        }
        return new Video(properties, collections);
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String baseUrl = DEFAULT_EDGE_BASE_URL;
        private String policy;

        public Builder(EventEmitter eventEmitter, String accountId) {
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setBaseURL(String baseUrl) {
            this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            Catalog catalog = new Catalog(this);
            instance = catalog;
            return catalog;
        }
    }
}
