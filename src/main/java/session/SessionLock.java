package session;

import java.util.concurrent.Executor;

/**
 * An executor that runs a session's work one task at a time.
 */
public interface SessionLock extends Executor {
}
