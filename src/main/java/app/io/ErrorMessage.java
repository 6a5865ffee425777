package app.io;

import app.action.UnknownFieldException;

/**
 * Exception carrying an error message.
 */
public final class ErrorMessage extends UnknownFieldException {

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
