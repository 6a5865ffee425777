/*
 * Holds Owner.resolve's owner, key and RegionStateHolder across a suspension, and calls resolve
 * again with this object when resumed.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {
    public Owner spilledOwner;
    public String key;
    public RegionStateHolder holder;
    public Object result;
    public int label;
    public final Owner owner;

    public KeyedContinuation(Owner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume and keeps the lower state bits. The other arguments
        // are passed as null and 0.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, null, 0, this);
    }
}
