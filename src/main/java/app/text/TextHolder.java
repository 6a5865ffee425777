package app.text;

import java.util.Objects;

public final class TextHolder {

    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public TextHolder(byte[] buffer) {
        // The buffer is only checked for null; no text is taken from it.
        Objects.requireNonNull(buffer);

        this.text = null;
    }
}
