package image.loader;

import concurrency.ExceptionHandler;
import concurrency.ExceptionHandlerKey;
import coroutines.AbstractContextElement;
import coroutines.ExecutionContext;

/** Coroutine exception handler of an {@link ImageRepository}; exceptions are ignored. */
public final class LoadExceptionHandler extends AbstractContextElement implements ExceptionHandler {
    public LoadExceptionHandler(ImageRepository owner)
    {
        // Registered under the exception handler key, so a coroutine context holding it uses it as
        // its handler.
        super(ExceptionHandlerKey.INSTANCE);
        _owner = owner;
    }

    /**
     * The body is empty, so exceptions that reach this handler are dropped and never rethrown or
     * logged.
     */
    @Override
    public final void handleException(ExecutionContext context, Throwable exception)
    {
    }

    public final ImageRepository _owner;
}
