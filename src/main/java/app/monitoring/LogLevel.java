/*
 * Ordered monitoring verbosity levels, each carrying the integer used in comparisons.
 */
package app.monitoring;

public enum LogLevel {
    Unknown(-1),
    None(0),
    Error(1),
    Debug(2),
    Verbose(3);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
