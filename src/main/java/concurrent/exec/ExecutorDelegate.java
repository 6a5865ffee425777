/*
 * execute2 assumes the implementer is a ThreadContext and passes the task to its SessionLock
 * executor.
 */
package concurrent.exec;

import core.ThreadContext;

import session.SessionLock;

public interface   ExecutorDelegate {
    default void execute2(Runnable command) {
        ((SessionLock) ((ThreadContext) this).executor).execute(command);
    }
}
