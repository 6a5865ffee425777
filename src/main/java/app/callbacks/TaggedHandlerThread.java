/*
 * HandlerThread whose run sets a fixed traffic-stats tag on the thread before the looper starts,
 * but only for threads built from a name alone; threads built with a priority run unchanged.
 */
package app.callbacks;

import android.net.TrafficStats;
import android.os.HandlerThread;

public final class TaggedHandlerThread extends HandlerThread {
	public final int mode;

	public TaggedHandlerThread(String name) {
		super(name);
		// mode 0 selects the tagged path in run, while the priority constructor sets 1.
		this.mode = 0;
	}

	public void run() {
		switch (this.mode) {
			case 0:
				// Tag this thread's network traffic before running the looper
				TrafficStats.setThreadStatsTag(11797);
				super.run();
				return;
			default:
				super.run();
				return;
		}
	}

	public TaggedHandlerThread(String name, int priority) {
		super(name, priority);
		this.mode = 1;
	}
}
