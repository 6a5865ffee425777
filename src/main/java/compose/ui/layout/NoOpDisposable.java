package compose.ui.layout;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    /**
     * Does nothing, for when a DisposableEffectResult is required but nothing needs releasing.
     */
    @Override
    public final void dispose() {
    }
}
