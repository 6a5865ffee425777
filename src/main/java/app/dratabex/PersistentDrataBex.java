/*
 * Drains a data queue one entity at a time on a single scheduled thread. drain hands a QueueTask
 * to the executor, which peeks the next entity and passes it to the sender with a callback; that
 * task clears busy once the queue is empty.
 */
package app.dratabex;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PersistentDrataBex extends DrataBexBase {

	public final DataDispatcher sender;
	public final DataQueue dataQueue;
	public final ScheduledExecutorService executor;
	/**
	 * Starts closed, so drain returns at once until closed is set to false.
	 */
	public final AtomicBoolean closed = new AtomicBoolean(true);
	public final AtomicBoolean busy = new AtomicBoolean(false);
	
	public PersistentDrataBex(DataQueue dataQueue, DataDispatcher sender) {
		this(dataQueue, sender, Executors.newSingleThreadScheduledExecutor());
	}

	/**
	 * Constructor.
	 *
	 * @param dataQueue     A non null {@link DataQueue} instance
	 * @param sender        The dispatcher for queued entities.
	 * @param executorService The executor for scheduling tasks.
	 */
	private PersistentDrataBex(DataQueue dataQueue, DataDispatcher sender, ScheduledExecutorService executorService) {
		super();
		if (dataQueue == null) {
			throw new IllegalArgumentException("Null value is not allowed in PersistentDrataBex Constructor.");
		}

		this.dataQueue = dataQueue;
		this.sender = sender;
		executor = executorService;
	}

	public final void drain() {
		if (closed.get()) {
			return;
		}

		// Only the caller that flips busy from false to true schedules a task, so drain tasks
		// never overlap.
		if (!busy.compareAndSet(false, true)) {
			return;
		}
		
		final QueueTask task = new QueueTask(this, 0);
		executor.execute(task);
	}
}
