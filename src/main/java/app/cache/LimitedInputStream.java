/*
 * Passes every read, skip and close straight to the wrapped stream and changes only available().
 * It reports a fixed large count until a read returns -1, and 0 after that, so code that checks
 * available() treats data as present until the end is actually hit.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream wrapped;
    // Reports a large size until the end of the wrapped stream is reached.
    public int remaining;

    public LimitedInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
        // 1073741824 is 2^30. Reading bytes never lowers it; only a read that returns -1 sets it
        // to 0.
        this.remaining = 1073741824;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        int result = this.wrapped.read();
        if (result == -1) {
            this.remaining = 0;
        }

        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        // skip leaves remaining unchanged even at the end of the data, so available() keeps the
        // large value until a read sees -1.
        return this.wrapped.skip(n);
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int result = this.wrapped.read(buffer);
        if (result == -1) {
            this.remaining = 0;
        }

        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int result = this.wrapped.read(buffer, offset, length);
        if (result == -1) {
            this.remaining = 0;
        }

        return result;
    }
}
