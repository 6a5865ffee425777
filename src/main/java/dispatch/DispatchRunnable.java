package dispatch;

import app.load.LoadCallback;

/**
 * A posted step; kind picks it: 4 hands the result in arg to the load callback in target (the
 * live SSAI setup, run after the orchestrator's constructor returns).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((LoadCallback) target).onSuccess(arg);
        }
    }
}
