/*
 * Wraps a CacheSnapshot so closing it closes the snapshot; repeated closes do nothing extra.
 */
package disk.cache;

import java.io.Closeable;

public final class SnapshotHandle implements Closeable {
  public final CacheSnapshot snapshot;

  public SnapshotHandle(CacheSnapshot snapshot) {
    this.snapshot = snapshot;
  }

  @Override
  public final void close() {
    this.snapshot.close();
  }
}
