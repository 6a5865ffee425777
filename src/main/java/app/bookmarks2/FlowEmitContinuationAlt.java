/*
 * Stores the resumed value in result, marks label with its sign bit and calls
 * MappingCollector.emit again, passing null and this object.
 */
package app.bookmarks2;

import continuation.Continuation2;
import app.feed.MappingCollector;
import suspend.ContinuationBase;

public final class FlowEmitContinuationAlt extends ContinuationBase {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuationAlt(MappingCollector mappingCollector, Continuation2 continuation2) {
        super(continuation2);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
