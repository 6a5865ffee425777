/*
 * Pairs the file system with a DiskLruCache built from the same size limit, directory and
 * dispatcher.
 */
package disk.cache;

import W9.n_2;
import W9.y_2;

import k9.C_2;

public final class CacheInstance {
  public final n_2 fileSystem;
  public final DiskLruCache cache;

  public CacheInstance(long maxSize, n_2 fileSystem, y_2 directory, C_2 dispatcher) {
    this.fileSystem = fileSystem;
    this.cache = new DiskLruCache(maxSize, fileSystem, directory, dispatcher);
  }
}
