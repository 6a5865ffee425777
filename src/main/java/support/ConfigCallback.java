package support;

/**
 * A pool of free nodes (kind 7: the shake detector's sample nodes); head is the top of the free
 * list, each node pointing at the next.
 */
public final class ConfigCallback {
    public final int kind;
    public Object head;

    public ConfigCallback(int kind, boolean unused) {
        this.kind = kind;
    }
}
