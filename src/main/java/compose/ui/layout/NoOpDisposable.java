package compose.ui.layout;

import runtime.DisposableResult;

public final class NoOpDisposable implements DisposableResult {
    /**
     * Does nothing, for when a DisposableResult is required but nothing needs releasing.
     */
    @Override
    public final void dispose() {
    }
}
