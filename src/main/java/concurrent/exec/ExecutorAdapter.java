/*
 * Adapts either a ThreadContext's Android handler or a plain Executor to the Executor interface,
 * chosen by the kind fixed at construction.
 */
package concurrent.exec;

import core.ThreadContext;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.logging.LogLevel;
import app.logging.Logger2;

import app.logging.LogUtils;

public final class ExecutorAdapter implements Executor {

    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        // Kind 0 posts to the Handler held by a ThreadContext target; any other kind treats target
        // as an Executor, and a failure is only logged, so that task is dropped.
        switch (kind) {
            case 0:
                ((Handler) ((ThreadContext) target).handler).post(command);
                break;
            default:{
                try {
                    ((Executor) target).execute(command);
                } catch (Throwable e) {
                    Logger2.log(LogLevel.ERRORS, "OblenoSDK", LogUtils.newBuilder("Could not execute on executor with exception= ").append(e.toString()).toString());
                }
            }
        }

    }
}
