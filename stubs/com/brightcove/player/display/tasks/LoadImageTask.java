// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.display.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.network.HttpService;

import java.net.URI;
import java.util.HashMap;

/** Downloads an image and shows it in the image view; a failure is emitted as "error". */
public class LoadImageTask extends AsyncTask<URI, Void, Bitmap> {
    private final ImageView imageView;
    private final EventEmitter eventEmitter;
    private Exception failure;

    public LoadImageTask(ImageView imageView, EventEmitter eventEmitter) {
        this.imageView = imageView;
        this.eventEmitter = eventEmitter;
    }

    @Override
    protected Bitmap doInBackground(URI... uris) {
        try {
            byte[] bytes = new HttpService().doGetByteArrayRequest(uris[0], null);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + uris[0]);
            }
            return bitmap;
        } catch (Exception e) {
            failure = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        Log.e("LoadImageTask", "Could not load the image", failure);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("errorMessage", "Could not load the image");
        properties.put("error", failure);
        eventEmitter.emit("error", properties);
    }
}
