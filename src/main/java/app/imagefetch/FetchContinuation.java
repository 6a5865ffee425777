/*
 * Continuation for FetchEngine.resume: invokeSuspend records the resumed result, sets the sign bit
 * of resumeState and re-enters resume with a null first argument and this continuation.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final FetchEngine engine;

    public FetchContinuation(FetchEngine fetchEngine, Continuation continuation) {
        super(continuation);
        this.engine = fetchEngine;
    }
    public Object result;
    public int resumeState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        FetchEngine fetchEngine = this.engine;
        return fetchEngine.resume(null, this);
    }
}
