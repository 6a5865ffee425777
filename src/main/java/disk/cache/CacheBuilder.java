/*
 * Builds a CacheInstance from the configured settings and works out its size limit. A directory is
 * required. A positive fraction scales the total bytes of the directory's file system, and the
 * product is passed with minSize and maxSize to l_2.w. A failure falls back to minSize, and a
 * fraction of zero or less gives a limit of 0.
 */
package disk.cache;

import R9.l_2;

import W9.u_2;
import W9.y_2;

import android.os.StatFs;

import java.io.File;

import r9.d_2;

public final class CacheBuilder {
  public double maxSizeFraction;
  public long minSize;
  public long maxSize;
  public u_2 fileSystem;
  public y_2 directory;
  public d_2 dispatcher;

  public final CacheInstance build() {
    long maxSize;
    y_2 directory = this.directory;
    if (directory == null) {
      throw new IllegalStateException("directory == null".toString());
    }
    double maxSizeFraction = this.maxSizeFraction;
    if (maxSizeFraction > 0.0d) {
      try {
        File directoryFile = directory.e();
        // The directory is created first so StatFs has a real path. For example, fraction 0.02 on
        // 10^9 bytes gives 2×10^7 before l_2.w.
        directoryFile.mkdir();
        StatFs statFs = new StatFs(directoryFile.getAbsolutePath());
        maxSize = l_2.w((long) (maxSizeFraction * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), this.minSize, this.maxSize);
      } catch (Exception unused) {
        maxSize = this.minSize;
      }
    } else {
      maxSize = 0;
    }
    return new CacheInstance(maxSize, this.fileSystem, this.directory, this.dispatcher);
  }
}
