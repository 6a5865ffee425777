/*
 * Holds LocalizedLoader.load's loader, Locale, LocaleEntry and an index across a suspension, and
 * calls load again with this object when resumed.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Locale;

public final class LocalizedContinuation extends ContinuationImpl {
    public LocalizedLoader spilledLoader;
    public Locale locale;
    public LocaleEntry entry;
    public int index;
    public Object result;
    public int label;
    public final LocalizedLoader loader;

    public LocalizedContinuation(LocalizedLoader localizedLoader, Continuation continuation) {
        super(continuation);
        this.loader = localizedLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume and keeps the lower bits as the state. The other
        // arguments are passed as null and 0.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, 0, null, this);
    }
}
