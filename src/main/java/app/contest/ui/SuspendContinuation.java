/*
 * Holds the suspended state of MenuCollector.handleMenu between resumptions: its label, its resume
 * result and the locals it saves. On resume it stores the result, sets the label's top bit and
 * calls handleMenu again with itself as the continuation and a null first argument.
 */
package app.contest.ui;

import app.remote.AdvertisingIds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import n9.i_2;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final MenuCollector owner;
    public Object result;
    public Object state;
    public MoreViewModel request;
    public String key;
    public AdvertisingIds response;
    public i_2 flow;
    public MenuCollector service;

    public SuspendContinuation(MenuCollector menuCollector, Continuation continuation) {
        super(continuation);
        this.owner = menuCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleMenu(null, this);
    }
}
