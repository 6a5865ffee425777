package app.logging;

/**
 * Levels of the Obleno SDK's log. Logger2 writes a message only when its level is enabled.
 */
public enum LogLevel {
    ERRORS(6),
    DEVELOPER_ERRORS(5),
    INFORMATIONAL(4);

    /** The android.util.Log priority the message is written with. */
    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
