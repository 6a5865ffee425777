package app.backpress;

import androidx.compose.runtime.State;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

/**
 * An OnBackPressedCallback that calls a lambda when the back button is pressed.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final State lambdaState;

    /**
     * @param lambdaState holds the lambda to be called when the back button is pressed.
     */
    public BackPressCallback(boolean enabled, State lambdaState) {
        super(enabled);
        this.lambdaState = lambdaState;
    }

    /**
     * The lambda is read from state on every press, so the latest value runs without
     * re-registering. A non-Function0 value throws ClassCastException.
     */
    @Override
    public final void handleOnBackPressed() {
        ((Function0) lambdaState.getValue()).invoke();
    }
}
