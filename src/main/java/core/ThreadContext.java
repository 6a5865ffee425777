package core;

/**
 * A thread to run work on: its Handler and its executor.
 */
public class ThreadContext {
    public Object handler;
    public Object executor;
}
