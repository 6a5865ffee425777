package concurrent.exec;

import core.ThreadContext;

import android.os.Handler;

import java.util.concurrent.Executor;

import logging.LogLevel;
import logging.Logger2;

import text.LogUtils;

/**
 * Kind 0 posts to the Handler of a ThreadContext target; any other kind uses the target itself as
 * an Executor.
 */
public final class ExecutorAdapter implements Executor {

    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((Handler) ((ThreadContext) target).handler).post(command);
                break;
            default:{
                // Failures from the wrapped executor are logged, not rethrown, so the command is
                // simply not run.
                try {
                    ((Executor) target).execute(command);
                } catch (Throwable e) {
                    Logger2.log(LogLevel.ERRORS, "OblenoSDK", LogUtils.startBuilder("Could not execute on executor with exception= ").append(e.toString()).toString());
                }
            }
        }

    }
}
