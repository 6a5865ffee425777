/*
 * Registers under CoroutineExceptionHandler.Key, so a coroutine context holding this element finds
 * it as its exception handler. handleException has an empty body and records nothing. The owning
 * ImageLoader is only stored.
 */
package image.loader;

import coil.ImageLoader;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Coroutine exception handler of an {@link ImageLoader}; exceptions are ignored. */
public final class LoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoadExceptionHandler(ImageLoader owner)
    {
        super(CoroutineExceptionHandler.Key);
        _owner = owner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception)
    {
    }

    public final ImageLoader _owner;
}
