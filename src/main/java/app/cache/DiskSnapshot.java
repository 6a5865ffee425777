/*
 * Wraps a path, a file system, a key and an extra stream. The first source() call builds a value
 * from fileSystem.l(path) through b9.a_2.z and caches it, so later calls return the same object.
 * close() marks the instance closed and quietly closes the cached source, if one was built, and
 * the stream. After that, source() throws IllegalStateException. Both methods are synchronized, so
 * a source built on one thread is seen when another thread closes the snapshot.
 */
package app.cache;

import W9.B_2;
import W9.y_2;

import app.image3.ImageUtils;

import java.io.Closeable;

public final class DiskSnapshot
        extends SnapshotBase {
    public final y_2 path;
    public final String key;
    public B_2 source;
    public final Closeable stream;
    public final W9.n_2 fileSystem;
    public boolean closed;

    public DiskSnapshot(y_2 path, W9.n_2 fileSystem, String key, Closeable stream) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.stream = stream;
    }

    @Override
    public final app.streams.AppUtils metadata() {
        // There is no metadata for this snapshot; callers always get null.
        return null;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        if (this.source != null) {
            ImageUtils.closeQuietly(this.source);
        }
        if (this.stream != null) {
            ImageUtils.closeQuietly(this.stream);
        }
    }

    @Override
    public final synchronized W9.j source() {
        if (!!closed) {
            throw new IllegalStateException("closed".toString());
        }

        B_2 source = this.source;
        if (source != null) {
            return source;
        }

        source = b9.a_2.z(fileSystem.l(path));
        this.source = source;
        return source;
    }
}
