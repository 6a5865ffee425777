/*
 * Closeable base; each subclass supplies a metadata value and a buffered source.
 */
package app.cache;

import java.io.Closeable;

public abstract class SnapshotBase implements Closeable {
    public abstract coil.decode.ImageSource.Metadata metadata();

    public abstract okio.BufferedSource source();
}
