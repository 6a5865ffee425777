/*
 * Holds a Store and an iterator across a suspension of Store.refreshAll, and calls refreshAll
 * again with this object when resumed.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class StoreContinuation extends ContinuationImpl {
    public Store spilledStore;
    public Iterator iterator;
    public Object result;
    public int label;
    public final Store store;

    public StoreContinuation(Store store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume while the lower bits keep the state. The store comes
        // from the final field.
        this.label |= Integer.MIN_VALUE;
        return Store.refreshAll(this.store, this);
    }
}
