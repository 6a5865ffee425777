/*
 * Result states that StateEmitter maps to Outcome values, with the first two both counting as
 * success.
 */
package app.flow;

public enum ResultCode {
    SKIPPED,
    NEW_DATA,
    FAILED
}
