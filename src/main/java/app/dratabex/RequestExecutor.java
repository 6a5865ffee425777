/*
 * Sends each request on a pooled thread by wrapping it, together with its callback, in a
 * RegistrationState task. If submission throws, the failure is logged and the callback receives
 * null.
 */
package app.dratabex;

import androidx.datastore.preferences.protobuf.Y_2;

import app.concurrent.PoolThreadFactory;
import app.support.BitmapPaletteCache;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor implements RequestSender {
	public final ThreadPoolExecutor executor;

	// Runs at most 32 threads at once; idle threads are terminated after 60 seconds.
	public RequestExecutor() {
		// With no core threads and a SynchronousQueue nothing waits in line, so a 33rd concurrent
		// request is rejected and lands in the catch in send.
		this.executor = new ThreadPoolExecutor(0, 32, 60L, TimeUnit.SECONDS, new SynchronousQueue());
	}

	@Override
	public void send(BitmapPaletteCache request, ResponseCallback callback) {
		try {
			this.executor.submit(new RegistrationState(this, 0, request, callback));
		} catch (Exception e) {
			String log_exception = null;

			// Prefers the localized message and falls back to the plain one, which may itself be
			// null.
			if(e.getLocalizedMessage() != null) {
				log_exception = e.getLocalizedMessage();
			} else {
				log_exception = e.getMessage();
			}

			Logger2.warning("Services", "k", Y_2.n(new StringBuilder("Failed to send request for ("), (String) request.guard, ") [", log_exception, "]"));
			callback.onResponse(null);
		}
	}

	// Threads are created without an upper bound and are terminated after 60 seconds idle.
	public RequestExecutor(PoolThreadFactory threadFactory) {
		// Uses the same hand-off without a queue, but with no thread cap a busy pool starts a new
		// thread instead of rejecting the request; threads come from the given factory.
		this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
	}
}
