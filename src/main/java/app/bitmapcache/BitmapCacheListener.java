/*
 * Cache owner that is told each removed entry's bitmap, extra data and byte size.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

public interface BitmapCacheListener {
    void trimMemory(int level);

    CacheValue getEntry(MemoryCache.Key key);

    void onEntryRemoved(MemoryCache.Key key, Bitmap bitmapValue, Map additionalData, int sizeInBytes);
}
