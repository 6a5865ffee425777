/*
 * Creates a fresh worker for every scheduled task and wraps the task and worker in a
 * LiveStreamContent. It hands the wrapper to the worker and returns it, so disposing the result
 * also disposes the worker. Subclasses supply workers through createWorker.
 */
package app.scheduling;

import app.assurance.TaskRunnable;
import app.disposal.DisposableResource;

import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {

    // reads the drift tolerance setting; the converted value is not kept
    static {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Falls back to 15 minutes when the system property is unset.
        timeUnit.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", (long) 15));
    }

    public DisposableResource scheduleNow(TaskRunnable task) {
        return scheduleTask(task, TimeUnit.NANOSECONDS);
    }

    public DisposableResource scheduleTask(TaskRunnable task, TimeUnit unit) {
        LiveStreamUiState worker = createWorker();
        LiveStreamContent runnable = new LiveStreamContent(task, worker);
        worker.schedule(runnable, unit);
        return runnable;
    }

    public abstract LiveStreamUiState createWorker();
}
