/*
 * Suspension state for LoadingState.delete. On resume, invokeSuspend stores the result, sets the
 * sign bit of state, and calls delete again with null arguments and itself, so delete continues
 * from this object.
 */
package app.datastore.internal;

import continuations.Continuation2;

import functions.Function22;

import suspending.ContinuationBase;

public final class DeleteContinuation extends ContinuationBase {
    public Function22 function;
    public final LoadingState owner;
    public int state;
    public Object result;

    /**
     * Keeps the owning LoadingState so a resume reaches the same instance's delete.
     */
    public DeleteContinuation(LoadingState loadingState, Continuation2 continuation2) {
        super(continuation2);
        this.owner = loadingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.delete(null, null, null, null, this);
    }
}
