/*
 * Executor that queues submitted tasks in submission order and feeds them to a backing executor.
 * execute wraps each command in an ActionRunnable, appends it, and dispatches the head of the
 * queue only when running is false. runNext hands the next queued task to the backing executor, or
 * clears running once the queue is empty.
 */
package app.callbacks;

import app.assurance.ActionRunnable;
import x7.e_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
	public final ArrayDeque queue;
	public final Executor executor;
	public boolean running;

	public SerialExecutor() {
		final ExecutorService e = e_2.a;
		this.queue = new ArrayDeque();
		this.running = false;
		this.executor = e;
	}

	public final void runNext() {
		// running is read and written only inside this lock, which execute also takes, so the
		// check and the dispatch cannot interleave.
		synchronized (this.queue) {
			final Runnable runnable = (Runnable) this.queue.pollFirst();
			if (runnable != null) {
				this.running = true;
				this.executor.execute(runnable);
			} else {
				this.running = false;
			}
		}
	}

	@Override
	public final void execute(Runnable command) {
		// A null command is dropped instead of being queued.
		if (command == null) {
			return;
		}
		Runnable runnable = new ActionRunnable(6, this, command);
		synchronized (this.queue) {
			this.queue.offer(runnable);
			if (!this.running) {
				// runNext is called while the lock is already held; Java monitors are reentrant,
				// so its own synchronized block does not deadlock.
				this.runNext();
			}
		}
	}
}
