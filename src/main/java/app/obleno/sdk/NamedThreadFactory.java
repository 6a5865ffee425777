/*
 * Creates non-daemon threads at a fixed priority, named from a per-factory prefix plus a counter
 * that starts at 1. poolNumber is shared by every factory, so each new factory takes the next
 * number in its prefix.
 */
package app.obleno.sdk;

import app.format.MessageFormat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{

	public static final AtomicInteger poolNumber = new AtomicInteger(1);


	public final ThreadGroup group;

	public final AtomicInteger threadNumber;

	public final String namePrefix;

	public final int priority;

	public NamedThreadFactory(int priority, String threadPoolName)
	{

		this.threadNumber = new AtomicInteger(1);
		SecurityManager s = System.getSecurityManager();
		this.group = (s != null ? s.getThreadGroup()
				: Thread.currentThread().getThreadGroup());
		namePrefix = MessageFormat.newBuilder("obleno", threadPoolName, "Pool-")
				.append(poolNumber.getAndIncrement())
				.append("-thread-")
				.toString();
		this.priority = priority;
	}

	@Override
	public final Thread newThread(Runnable r)
	{
		// Stack size 0 lets the VM choose. The new thread inherits daemon status and priority from
		// the creating thread, so both are reset here. setPriority is capped by the group's
		// maximum and throws for values outside 1 to 10.
		Thread t = new Thread(group, r,
				namePrefix + threadNumber.getAndIncrement(),
				0);
		if (t.isDaemon())
			t.setDaemon(false);
		if (t.getPriority() != priority)
			t.setPriority(priority);
		return t;
	}
}
