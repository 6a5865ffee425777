package app.dispatch;

/**
 * Whether the user opted out; a timer task clears it.
 */
public final class OptOutState {
    public boolean optedOut;
}
