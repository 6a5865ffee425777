/*
 * Pairs a task with the worker it was scheduled on, so the two can be run and disposed as one
 * resource. run records the current thread, runs the task, and always disposes afterward. dispose
 * compares that thread with the caller's to decide whether only the pool executor shuts down.
 */
package app.scheduling;

import app.assurance.TaskRunnable;
import app.disposal.DisposableResource;
import app.workers.ThreadPoolWorker;

public final class LiveStreamContent implements DisposableResource, Runnable {

    public final Runnable task;
    public final LiveStreamUiState worker;

    public Thread runningThread;

    public LiveStreamContent(TaskRunnable task, LiveStreamUiState worker) {
        this.task = task;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        // when called from the running task itself, a pool worker only shuts its executor down
        if (this.runningThread == Thread.currentThread()) {
            LiveStreamUiState currentWorker = this.worker;
            if (currentWorker instanceof ThreadPoolWorker) {
                ThreadPoolWorker pool = (ThreadPoolWorker) currentWorker;
                if (!pool.disposed) {
                    pool.disposed = true;
                    pool.executor.shutdown();
                    return;
                }
                return;
            }
        }
        // From another thread, or for a worker that is not a ThreadPoolWorker, disposal goes to
        // the worker itself.
        this.worker.dispose();
    }

    @Override
    public final void run() {
        this.runningThread = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            // This runs while runningThread still names this thread, so a ThreadPoolWorker takes
            // the executor-shutdown path. Clearing the field first would route disposal to
            // worker.dispose instead.
            dispose();
            this.runningThread = null;
        }
    }
}
