/*
 * Size-bounded cache of CacheEntry values. Each entry's size is its byte count, and every removal
 * is passed to the owner's listener, which must be a BitmapCacheListener.
 */
package app.bitmapcache;

import app.rules.ParamBinder;

import s.m_2;

import coil.memory.MemoryCache;

public final class BitmapLruCache extends m_2<MemoryCache.Key, CacheEntry> {
    public final ParamBinder owner ;

    public BitmapLruCache(int maxSize, ParamBinder owner) {
        super(maxSize);
        this.owner = owner ;
    }

    @Override
    public int sizeOf(MemoryCache.Key key, CacheEntry value) {
        return value.sizeInBytes;
    }

    @Override
    public void entryRemoved(boolean evicted, MemoryCache.Key key, CacheEntry oldValue, CacheEntry newValue) {
        ((BitmapCacheListener)owner.listener).onEntryRemoved(key, oldValue.bitmap, oldValue.additionalData, oldValue.sizeInBytes);
    }
}
