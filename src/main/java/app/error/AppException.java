/*
 * A plain checked exception; each constructor passes its message and cause to Exception unchanged.
 */
package app.error;

public final class AppException extends Exception {
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
