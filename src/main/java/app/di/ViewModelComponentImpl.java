package app.di;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Its handleException method ignores every exception it receives, so errors passed here are neither logged nor
 * rethrown.
 */
public final class ViewModelComponentImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Ignores the exception.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    /**
     * @param builder the key of this context element
     */
    public ViewModelComponentImpl(CoroutineContext.Key<?> builder) {
        super(builder);
    }
}
