/*
 * Turns an object already in memory into a fetch result, with kind choosing how data is read: 0
 * wraps a Bitmap in a BitmapDrawable, 1 copies a ByteBuffer into a SourceBuffer returned inside a
 * SourceResult, and any other kind returns a Drawable, rasterizing vector drawables first. Every
 * result is tagged DataSource.MEMORY, and fetch never suspends.
 */
package app.imagefetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.cache.DataSource;
import app.cache.SourceWrapper;
import app.display.FetchOptions;
import app.image3.ImageUtils;
import bytes.SourceBuffer;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class FetchResultFactory implements Fetcher {
    public final int kind;
    public final Object data;
    public final FetchOptions request;

    public FetchResultFactory(Object obj, FetchOptions fetchOptions, int i) {
        this.kind = i;
        this.data = obj;
        this.request = fetchOptions;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        int i = this.kind;
        Object obj = this.data;
        FetchOptions fetchOptions = this.request;
        switch (i) {
            case 0:
                return new DrawableResult(new BitmapDrawable(fetchOptions.context.getResources(), (Bitmap) obj), false, DataSource.MEMORY);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                SourceBuffer okioBuffer;
                try {
                    okioBuffer = new SourceBuffer();
                    okioBuffer.write(byteBuffer);
                } finally {
                    // The buffer's position is reset to 0 even when the copy throws, so the same
                    // ByteBuffer can be read again later.
                    byteBuffer.position(0);
                }
                return new SourceResult(new SourceWrapper(okioBuffer, null), null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configArr = ImageUtils.safeConfigs;
                boolean z = drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;
                if (z) {
                    // Vector drawables are rasterized to a bitmap
                    Bitmap bitmap = flow.DrawableConverter.toBitmap(drawable, fetchOptions.width, fetchOptions.height, fetchOptions.scale, fetchOptions.config);
                    drawable = new BitmapDrawable(fetchOptions.context.getResources(), bitmap);
                }
                // The boolean is true only when a vector drawable was rasterized above.
                return new DrawableResult(drawable, z, DataSource.MEMORY);
        }
    }
}
