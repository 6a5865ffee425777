package app.io;

import kotlinx.serialization.SerializationException;

/**
 * Exception carrying an error message.
 */
public final class ErrorMessage extends SerializationException {

    /**
     * Constructs a new ErrorMessage.
     *
     * @param message the error message.
     */
    public ErrorMessage(String message) {
        // The message is passed through unchanged; this type adds no state.
        super(message);
    }
}
