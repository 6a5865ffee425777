package app.activation;

import kotlin.NoWhenBranchMatchedException;

public enum ActivationState {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    // true for Active and Captured, false for ActiveParent and Inactive
    public final boolean isActiveOrCaptured() {
        // This depends on declaration order, so reordering the constants changes the result.
        int ordinal = ordinal();
        if (ordinal == 0 || ordinal == 2) {
            return true;
        }
        if (ordinal == 1 || ordinal == 3) {
            return false;
        }
        // Unreachable while there are exactly four constants.
        throw new NoWhenBranchMatchedException();
    }
}
