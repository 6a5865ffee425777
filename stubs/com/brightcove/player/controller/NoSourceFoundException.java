// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.controller;

/** No source of the video can be played. */
public class NoSourceFoundException extends Exception {
    public NoSourceFoundException() {
        super();
    }

    public NoSourceFoundException(String message) {
        super(message);
    }
}
