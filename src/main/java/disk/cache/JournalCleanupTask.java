/*
 * Runs cache upkeep under the cache lock, but only on an initialized cache that is not closed. It
 * trims to size, then rebuilds the journal once redundantOpCount reaches 2000. For example, 1999
 * skips the rebuild and 2000 triggers it. Each step has its own try block, so a failed trim still
 * allows the rebuild, and each failure sets its own flag.
 */
package disk.cache;

import M8.y_2;

import S8.l_2;

import Z8.e_2;

import Q8.d_2;

import k9.I_2;

import java.io.IOException;

public final class JournalCleanupTask extends l_2 implements e_2 {
  public final DiskLruCache diskCache;

  public JournalCleanupTask(DiskLruCache diskLruCache, d_2 continuation) {
    super(2, continuation);
    this.diskCache = diskLruCache;
  }

  @Override
  public final d_2 create(Object obj, d_2 continuation) {
    // Each run gets a fresh task bound to the same cache.
    return new JournalCleanupTask(this.diskCache, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    y_2 unit = y_2.a;
    ((JournalCleanupTask) create((I_2) obj, (d_2) obj2)).invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    R8.b_2.f();
    I3.a_2.Y(obj);
    DiskLruCache diskLruCache = this.diskCache;
    synchronized (diskLruCache) {
      if (diskLruCache.initialized && !diskLruCache.closed) {
        try {
          // keeps the IOException handler valid for the compiler
          if (false) {
            throw (IOException) null;
          }
          diskLruCache.trimToSize();
        } catch (IOException e) {
          diskLruCache.mostRecentTrimFailed = true;
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          if (diskLruCache.redundantOpCount >= 2000) {
            diskLruCache.rebuildJournal();
          }
        } catch (IOException e2) {
          diskLruCache.mostRecentRebuildFailed = true;
          // After a failed rebuild, journalWriter is replaced with a writer from b9.a_2.y.
          diskLruCache.journalWriter = b9.a_2.y(new W9.f_2());
        }
      }
    }
    return y_2.a;
  }
}
