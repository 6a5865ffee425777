package app.dratabex;

import app.dispatch.SwitchingCallback;

/**
 * Runs one step of a {@link PersistentDrataBex}: action 0 dispatches the next entity, any other
 * action clears the busy flag and drains the queue again.
 */
public final class QueueTask implements Runnable {
	public final PersistentDrataBex queue;
	public final int action;

	public QueueTask(PersistentDrataBex queue, int action) {
		this.action = action;
		this.queue = queue;
	}

	@Override
	public final void run() {
		switch(action) {
			case 0:
				final PersistentDrataBex queue = this.queue;
				// peek, not poll: the entity stays queued while dispatch runs and is handed to the
				// callback.
				DataEntity entity = queue.dataQueue.peek();

				if (entity == null) {
					// Clearing busy on an empty queue lets the next drain call start a new pass.
					queue.busy.set(false);
				} else {
					queue.sender.dispatch(entity, new SwitchingCallback(3, queue, entity));
				}
				
				break;
			default:
				PersistentDrataBex queue1 = this.queue;
				// Must be cleared before drain, or drain's compareAndSet fails and the loop stops.
				queue1.busy.set(false);
				queue1.drain();
				break;
		}
	}
}
