/*
 * Holds the suspended state of FetchEngine.decode. When resumed, invokeSuspend stores the result,
 * sets the top bit of resumeState and calls decode again with this object. host, input and fetcher
 * are left for decode to use; this class itself only sets engine, result and resumeState.
 */
package app.imagefetch;

import disk.cache.SnapshotHandle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public FetchEngine host;
    public Object input;
    public final FetchEngine engine;

    public DecodeContinuation(FetchEngine fetchEngine, Continuation continuation) {
        super(continuation);
        this.engine = fetchEngine;
    }
    public SnapshotHandle fetcher;
    public Object result;
    public int resumeState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        FetchEngine fetchEngine = this.engine;
        return fetchEngine.decode(this);
    }
}
