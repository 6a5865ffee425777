/*
 * A read handle on one cache entry. close works only once and lowers the entry's open count under
 * the cache lock. When the last reader of an entry marked writing closes, completeEdit runs.
 */
package disk.cache;

import text.regex.d_2;

import java.io.Closeable;

public final class CacheSnapshot implements Closeable {
  public final DiskLruCache cache;
  public final CacheEntry entry;
  public boolean closed;

  public CacheSnapshot(DiskLruCache cache, CacheEntry entry) {
    this.cache = cache;
    this.entry = entry;
  }

  @Override
  public final void close() {
    if (this.closed) {
      return;
    }
    this.closed = true;
    DiskLruCache diskLruCache = this.cache;
    synchronized (diskLruCache) {
      CacheEntry cacheEntry = this.entry;
      int i = cacheEntry.openCount - 1;
      cacheEntry.openCount = i;
      if (i == 0 && cacheEntry.writing) {
        d_2 regex = DiskLruCache.LEGAL_KEY_PATTERN;
        diskLruCache.completeEdit(cacheEntry);
      }
    }
  }
}
