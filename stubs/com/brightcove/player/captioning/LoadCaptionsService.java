// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.captioning;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.network.HttpService;

import java.net.URI;
import java.util.HashMap;

/**
 * Downloads a captions file off the main thread; on the main looper it emits "captionsLoaded"
 * with the file's URI, type and text.
 */
public class LoadCaptionsService {
    private final EventEmitter eventEmitter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadCaptionsService(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public void loadCaptions(Uri uri, String type) {
        new Thread(() -> {
            try {
                String text = new HttpService().doGetRequest(URI.create(uri.toString()));
                mainHandler.post(() -> {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("captionsUri", uri);
                    properties.put("captionsType", type);
                    properties.put("captionsText", text);
                    eventEmitter.emit("captionsLoaded", properties);
                });
            } catch (Exception e) {
                Log.e("LoadCaptionsService", "Could not load the captions at " + uri, e);
            }
        }, "captions").start();
    }
}
