// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.edge;

/** One error of a failed Catalog request. */
public class CatalogError {
    private final String message;
    private final Throwable error;

    public CatalogError(String message, Throwable error) {
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return message;
    }
}
