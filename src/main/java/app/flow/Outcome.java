/*
 * StateEmitter sends these to result subscribers and produces only SUCCESS or FAILED.
 */
package app.flow;

public enum Outcome {
    NONE,
    FAILED,
    SUCCESS
}
