/*
 * Carries the resume state for NotifyWork.doWorkInternal, which is called again with this object
 * each time it resumes.
 */
package app.api;

import com.prilano.advertising.fullscreenad.service.NotifyWork;

import continuation.Continuation2;
import suspend.ContinuationBase;

public final class NotifyWorkContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final NotifyWork worker;

    public NotifyWorkContinuation(NotifyWork notifyWork, Continuation2 continuation2) {
        super(continuation2);
        this.worker = notifyWork;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the sign bit is set: a label of 1 becomes -2147483647, and its low bits still read
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWorkInternal(this);
    }
}
