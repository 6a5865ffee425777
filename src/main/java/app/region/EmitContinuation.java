/*
 * Continuation for TransformCollector.emit: invokeSuspend stores the resumed result, sets the sign
 * bit of state, and calls emit again with itself and a null value.
 */
package app.region;

import app.feed.TransformCollector;

public final class EmitContinuation extends S8.d_2 {
    public Object result;
    public int state;
    public final TransformCollector flow;

    public EmitContinuation(TransformCollector flowCollector, Q8.d_2 continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
