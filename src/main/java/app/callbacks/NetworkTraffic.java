/*
 * Shared holder of two atomic long counters that start at zero and a volatile Job reference, all
 * of which can be read and updated from several threads.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.Job;

public final class NetworkTraffic {
    public final AtomicLong bytesSent = new AtomicLong(0L);
    public final AtomicLong bytesReceived = new AtomicLong(0L);
    public volatile Job session;
}
