/*
 * Tracks one cache key and its two values. It holds a clean file and a temporary dirty file per
 * value, their lengths, the read count and the editing state. snapshot hands out readers only when
 * the entry is readable and no edit or write is in progress.
 */
package disk.cache;

import W9.y_2;

import app.dispatch.OptOutState;

import java.io.IOException;
import java.util.ArrayList;

public final class CacheEntry {
  public final DiskLruCache cache;
  public final String key;
  public final long[] lengths;
  public boolean readable;
  public boolean writing;
  public int openCount;
  public OptOutState currentEditor;
  public final ArrayList cleanFiles;
  public final ArrayList dirtyFiles;

  public CacheEntry(DiskLruCache cache, String key) {
    this.cache = cache;
    this.key = key;
    // These getClass calls throw NullPointerException early when cache is null.
    cache.getClass();
    this.lengths = new long[2];
    cache.getClass();
    this.cleanFiles = new ArrayList(2);
    cache.getClass();
    this.dirtyFiles = new ArrayList(2);
    StringBuilder sb = new StringBuilder(key);
    sb.append('.');
    int length = sb.length();
    cache.getClass();
    // For key "abc" the names are abc.0, abc.0.tmp, abc.1 and abc.1.tmp. setLength trims the
    // builder back to "abc." after each pass.
    for (int i = 0; i < 2; i++) {
      sb.append(i);
      this.cleanFiles.add(this.cache.fileSystem.d(sb.toString()));
      sb.append(".tmp");
      this.dirtyFiles.add(this.cache.fileSystem.d(sb.toString()));
      sb.setLength(length);
    }
  }

  public final CacheSnapshot snapshot() {
    if (!this.readable) {
      return null;
    }
    if (this.currentEditor != null || this.writing) {
      return null;
    }
    ArrayList arrayList = this.cleanFiles;
    int size = arrayList.size();
    int i2 = 0;
    while (true) {
      DiskLruCache diskLruCache = this.cache;
      if (i2 >= size) {
        // openCount is raised only once all clean files pass, and CacheSnapshot.close lowers it
        // again.
        this.openCount++;
        return new CacheSnapshot(diskLruCache, this);
      }
      y_2 directoryHandle = (y_2) arrayList.get(i2);
      // When fileChecker.f rejects any clean file, the entry goes through completeEdit, any
      // IOException is ignored, and no snapshot is returned.
      if (!diskLruCache.fileChecker.f(directoryHandle)) {
        try {
          // keeps the IOException handler valid for the compiler
          if (false) {
            throw (IOException) null;
          }
          diskLruCache.completeEdit(this);
        } catch (IOException unused) {
        }
        return null;
      }
      i2++;
    }
  }
}
