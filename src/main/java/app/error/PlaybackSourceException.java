/*
 * A NoSourceFoundException subtype that passes its message to the superclass unchanged.
 */
package app.error;

import com.brightcove.player.controller.NoSourceFoundException;

public final class PlaybackSourceException extends NoSourceFoundException {
    public PlaybackSourceException(String message) {
        super(message);
    }
}
