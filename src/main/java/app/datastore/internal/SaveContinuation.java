/*
 * Suspension state for LoadingState.save. On resume it records the result, sets the sign bit of
 * state, and calls save again with null arguments and itself. The payload, serializable, mutex and
 * value fields are there for save to fill.
 */
package app.datastore.internal;

import continuations.Continuation2;

import java.io.Serializable;

import suspending.ContinuationBase;

import sync.Mutex;

public final class SaveContinuation extends ContinuationBase {
    public final LoadingState owner;
    public Object payload;
    public Serializable serializable;
    public Mutex scope;
    public int state;
    public Object result;
    public Object value;

    public SaveContinuation(LoadingState loadingState, Continuation2 continuation2) {
        super(continuation2);
        this.owner = loadingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.save(null, null, null, this);
    }
}
