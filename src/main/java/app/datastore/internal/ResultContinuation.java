/*
 * Suspension state for LoadingState.fetchResult. On resume it records the result, sets the sign
 * bit of state, and re-enters fetchResult with null arguments and this continuation.
 */
package app.datastore.internal;

import continuations.Continuation2;

import suspending.ContinuationBase;

public final class ResultContinuation extends ContinuationBase {
    public final LoadingState owner;
    public int state;
    public Object result;

    public ResultContinuation(LoadingState loadingState, Continuation2 continuation2) {
        super(continuation2);
        this.owner = loadingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchResult(null, null, null, this);
    }
}
