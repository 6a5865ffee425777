/*
 * A value object holding three visibility flags for the ad overlay and the control bar labels,
 * compared and hashed by all three.
 */
package com.brightcove.ssai.ui;

/**
 * Holds the control bar's configuration.
 */
public final class ControlBarState {
    public boolean clickThroughVisible;

    public boolean secondaryVisible;
    public boolean primaryVisible;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so null or any other type is unequal.
        if (o == null || ControlBarState.class != o.getClass()) {
            return false;
        }

        ControlBarState that = (ControlBarState)o;

        if (clickThroughVisible != that.clickThroughVisible) {
            return false;
        }
        if (secondaryVisible != that.secondaryVisible) {
            return false;
        }
        return primaryVisible == that.primaryVisible;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 sum. Example: true, false, true gives
        // (1*31+0)*31+1 = 962.
        int result = clickThroughVisible ? 1 : 0;
        result = 31 * result + (secondaryVisible ? 1 : 0);
        result = 31 * result + (primaryVisible ? 1 : 0);
        return result;
    }
}
