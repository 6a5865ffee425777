package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCacheListener {
    void trimMemory(int level);

    CacheValue getEntry(CacheKey key);

    /**
     * Receives the removed entry's parts, including the byte size it was counted at.
     */
    void onEntryRemoved(CacheKey key, Bitmap bitmapValue, Map additionalData, int sizeInBytes);
}
