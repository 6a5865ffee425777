package app.io;

import kotlin.collections.ArrayDeque;

/**
 * Base class holding a counter and a deque.
 */
public abstract class BaseNode {
    /**
     * Starts at zero; each instance gets its own table, which is never replaced.
     */
    public int index;
    public final ArrayDeque table = new ArrayDeque();
}
