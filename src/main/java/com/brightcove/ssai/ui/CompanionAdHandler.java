package com.brightcove.ssai.ui;

import ad.vast.VastAd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brightcove.iabparser.vast.Companion;
import com.brightcove.player.display.tasks.LoadImageTask;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A component to manage companion ad displays.
 */
@Emits(events = {
        "renderedCompanion"
})
@ListensFor(events = {
        "startCompanion",
        "endCompanion"
})
public class CompanionAdHandler extends AbstractComponent {

    private static final String TAG = "CompanionAdHandler";

    // Maps each registered container to the companion it shows, or to null when it is free. Keys
    // must be ViewGroups, and only containers with a null value are filled.
    public HashMap containerCompanions;

    // Must be set before a companion is shown, since it creates new image views and starts the
    // browser on a click.
    public Context context;

    public CompanionAdHandler(EventEmitter emitter, Class componentClass) {
        super(emitter, componentClass);
    }

    // Uses the first free container in HashMap iteration order, so which one is picked is
    // unspecified. It returns after that container whether or not a companion was shown, and no
    // other free container is tried.
    public static void showCompanion(CompanionAdHandler companionAdHandler, Event event, EventEmitter emitter) {
        HashMap containerAndCompanions = companionAdHandler.containerCompanions;
        //  Find an open container.
        for (ViewGroup container : (Set<ViewGroup>) containerAndCompanions.keySet()) {

            // Check for availability
            if (containerAndCompanions.get(container) != null) {
                  continue;
            }

            // Let's try to get a displayable ad from this event.
            Companion companionAd = findCompanion(event);

            // Get the container image view for this container.
            ImageView imageView = findImageView(container);
            // An existing ImageView child is reused, so repeated calls do not stack views. One is
            // added even when the event carries no companion.
            if (imageView == null) {
                // We did not have a display, create one.
                imageView = new ImageView(companionAdHandler.context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(imageView, params);
            }

            if (companionAd != null) {
                // Create an async task for retrieving the image and loading it into the image view for display.
                AsyncTask<URI, Void, Bitmap> loadImageTask = new LoadImageTask(imageView, emitter);

                // Load the image URI from the ad into the task and execute.
                // Let us get the URI first.
                URI srcImageURI = null;
                if (companionAd.getStaticResource() != null) {
                    srcImageURI = companionAd.getStaticResource().getTextAsUri();
                }

                if (srcImageURI != null) {
                    // The image loads on the shared pool. The container is marked in use and the
                    // render event fires right away, before the load finishes and whether or not
                    // it succeeds.
                    loadImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcImageURI);

                    // Create a listener that will deliver the click-through URL to the correct view when it is clicked.
                    if (companionAd.getCompanionClickThrough() != null) {
                        CompanionClickListener companionClickListener = new CompanionClickListener(companionAdHandler, companionAd);
                        imageView.setOnClickListener(companionClickListener);
                    }

                    // Make sure container and its contents are visible.
                    container.setVisibility(View.VISIBLE);

                    // Remember which companion this container shows.
                    containerAndCompanions.put(container, companionAd);

                    // We successfully showed a companion, emit the RENDER event.
                    VastAd reporter = event.getProperty("ssaiAd", VastAd.class);
                    // The render event is emitted only when the event carries an "ssaiAd"
                    // property.
                    if (reporter != null) {
                        Map<String, Object> properties = new HashMap<String, Object>();

                        properties.put("ssaiAd", reporter);
                        companionAdHandler.eventEmitter.emit("renderedCompanion", properties);
                    }
                    return;
                }
            }

            // If we got here, that means there either wasn't an suitable companion ad identified or
            // it was not loaded successfully.  Exiting this method.
            Log.e(TAG, "Either no suitable companion ad exists or it could not be loaded. Ignoring.");
            return;
        }

        // If we got here then all known containers are being used
        // (we will not override an existing display).
        Log.w(TAG, "All containers are being used.  Ignoring.");
    }

    public static EventEmitter getEmitter(CompanionAdHandler companionAdHandler) {
        return companionAdHandler.eventEmitter;
    }

    public static Companion findCompanion(Event event) {
        Companion companion = null;
        // A missing property and one of the wrong type both give null, after an error is logged.
        Object eventCompanion = event.properties.get("vastCompanion");
        if (eventCompanion instanceof Companion) {
            companion = (Companion)eventCompanion;
        } else if (eventCompanion != null) {
            Log.e(TAG, "Was expecting a Companion object and found the type: " + eventCompanion.getClass().getSimpleName());
        } else {
            Log.e(TAG, "Found a null companion ad!");
        }

        return companion;
    }

    // Returns the first ImageView child, or null when there is none.
    public static ImageView findImageView(ViewGroup container) {
        // Check for an existing imageview child.
        ImageView imageView = null;
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof ImageView) {
                    imageView = (ImageView)child;
                    break;
                }
            }
        }
        return imageView;
    }
}
