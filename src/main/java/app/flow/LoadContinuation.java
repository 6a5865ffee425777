/*
 * Holds the result and label that MappingCollector.emit needs across a suspension, and calls emit
 * again with this object when resumed.
 */
package app.flow;

import app.feed.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public LoadContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume and keeps the state bits. The emitted value is
        // passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
