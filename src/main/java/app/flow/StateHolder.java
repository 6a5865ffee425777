/*
 * Holds one Store reference and has no behaviour of its own.
 */
package app.flow;

public final class StateHolder {
    public final Store store;

    public StateHolder(Store store) {
        this.store = store;
    }
}
