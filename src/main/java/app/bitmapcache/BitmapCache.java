/*
 * Memory cache of bitmaps, keyed by Coil memory-cache keys, that can be trimmed by level.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

public interface BitmapCache {

    void trimMemory(int level);

    CacheValue getEntry(MemoryCache.Key key);

    void put(MemoryCache.Key key, Bitmap bitmap, Map additionalData);
}
