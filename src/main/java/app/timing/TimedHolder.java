/*
 * A media3 DecoderInputBuffer that also carries an elapsed time in milliseconds.
 */
package app.timing;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedHolder extends DecoderInputBuffer {

    public long elapsedMillis;

    public TimedHolder(int formatId) {
        super(formatId);
    }
}
