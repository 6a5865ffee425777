package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Stores bitmaps with attached data under a CacheKey.
 */
public interface BitmapCache {

    void trimMemory(int level);

    CacheValue getEntry(CacheKey key);

    void put(CacheKey key, Bitmap bitmap, Map additionalData);
}
