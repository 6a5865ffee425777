/*
 * Holds the list, collection and iterator of Store.processAll across a suspension, and calls
 * processAll again with this continuation when it resumes.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public List list;
    public Collection collection;
    public Iterator iterator;
    public Object result;
    public int label;
    public final Store store;

    public ListContinuation(Store store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume and keeps the lower state bits intact. The list
        // argument goes in as null on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.store.processAll(null, this);
    }
}
