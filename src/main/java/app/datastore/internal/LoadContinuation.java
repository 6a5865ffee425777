/*
 * Suspension state for LoadingState.load. On resume it stores the incoming result, sets the sign
 * bit of state, and calls load again with null arguments and itself. The context, store, name and
 * mutex fields are there for load to fill.
 */
package app.datastore.internal;

import android.content.Context;

import continuations.Continuation2;

import suspending.ContinuationBase;

import sync.Mutex;

public final class LoadContinuation extends ContinuationBase {
    public Context context;
    public final LoadingState owner;
    public AutofillListener store;
    public String name;
    public Mutex scope;
    public int state;
    public Object result;

    public LoadContinuation(LoadingState loadingState, Continuation2 continuation2) {
        super(continuation2);
        this.owner = loadingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, this);
    }
}
