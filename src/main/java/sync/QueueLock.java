package sync;

/**
 * The lock the impression queue's flusher waits on; adding to the queue notifies it.
 */
public final class QueueLock {
}
