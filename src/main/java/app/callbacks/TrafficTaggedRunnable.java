/*
 * Runnable wrapper with two modes: mode 0 sets a fixed traffic-stats tag on the current thread and
 * then runs the task if there is one, while any other mode runs the task and passes any Exception
 * it throws to g_2.a instead of rethrowing it.
 */
package app.callbacks;

import android.net.TrafficStats;
import D4.g_2;

public final class TrafficTaggedRunnable implements Runnable {
	public final int mode;
	public final Runnable task;
	public TrafficTaggedRunnable(Runnable runnable, int mode) {
		this.mode = mode;
		this.task = runnable;
	}

	public final void run() {
		switch (this.mode) {
			case 0:
				TrafficStats.setThreadStatsTag(11797);
				if (this.task != null) {
					this.task.run();
				}
				return;
			default: {
				try {
					Runnable runnable = this.task;
					// A null task here throws NullPointerException, which the catch below also
					// absorbs.
					runnable.run();
				}
				catch (Exception e) {
					g_2.a("MobileCore", "EventHub", "Exception thrown from callback - " + e);
				}
			}
		}
	}

}
