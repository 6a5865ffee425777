/*
 * Saved state of a suspended MenuCollector.handleMenu call. The fields carry locals across
 * suspension. On resume, invokeSuspend stores the result and sets the sign bit of label. It then
 * re-enters handleMenu with this same object.
 */
package app.ads;

import app.remote.AdvertisingIds;

import flows.CollectableFlow;

import coroutine.ContinuationBase;
import continuation.Continuation2;

public final class SuspendContinuation extends ContinuationBase {
    public Object first;
    public Object result;
    public AdvertisingIds source;
    public int label;
    public Object second;
    public CollectableFlow flow;
    public String key;
    public final MenuCollector owner;

    public SuspendContinuation(MenuCollector menuCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = menuCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this entry as a resumption and leaves the low bits holding the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleMenu(null, this);
    }
}
