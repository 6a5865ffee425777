/*
 * Runs as a loop that walks the shared impression queue from newest to oldest item, waiting on the
 * QueueLock monitor while the queue is empty or the volatile deadline has not passed. Because the
 * loop waits on that lock, a notify on it wakes the loop early.
 */
package obleno.impressions;

import java.util.HashMap;

import app.logging.LogLevel;
import app.logging.Logger2;

import sync.QueueLock;

public final class QueueFlusher implements Runnable {

    public final QueueLock lock;
    public volatile long deadlineNanos;

    public QueueFlusher(QueueLock lock) {
        this.lock = lock;
    }

    @Override
    public final void run() {
        // The deadline starts at now, so the first available item is reached without waiting.
        deadlineNanos = System.nanoTime();
        final HashMap nidFailures = new HashMap<>();
        QueueStore.INSTANCE.queue.items.size();
        ReverseIterator cursor = null;

        while (true) {
            // A fresh cursor is taken whenever the previous one is used up, so items added since
            // are seen; the failure map is cleared with it.
            if (cursor == null || !cursor.hasNext()) {
                cursor = new ReverseIterator(QueueStore.INSTANCE.queue.items);
                nidFailures.clear();
            }

            synchronized (lock){
                lock.getClass();
                // Nothing due yet: wait until the deadline, or until notified when the queue is empty.
                if (!cursor.hasNext() || System.nanoTime() < deadlineNanos) {
                    // A timeout of 0 makes wait block until notified, which is used when the queue
                    // is empty.
                    long sleepDurationMillis = 0;
                    if (cursor.hasNext()) {
                        sleepDurationMillis = (deadlineNanos - System.nanoTime()) / 1000000L;
                        // Integer division can round a sub-millisecond remainder to 0, which wait
                        // would treat as forever; for example, 400000 ns left gives 0, raised to
                        // 1.
                        if (sleepDurationMillis == 0L) {
                            sleepDurationMillis = 1L;
                        }
                    }

                    Logger2.log(LogLevel.INFORMATIONAL, "SafeReporting", ("Sleeping for " + sleepDurationMillis + "ms"));
                    try {
                        lock.wait(sleepDurationMillis);
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
            }
            cursor.next();
            throw null;
        }
    }
}
