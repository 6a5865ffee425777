/*
 * Holds ModeCollector.emit's downstream collector across a suspension, and calls emit again with
 * this continuation when it resumes.
 */
package app.flow;

import app.collector.ModeCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReducerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final ModeCollector owner;

    public ReducerContinuation(ModeCollector modeCollector, Continuation continuation) {
        super(continuation);
        this.owner = modeCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume and keeps the state bits. The emitted value is
        // passed as null on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
