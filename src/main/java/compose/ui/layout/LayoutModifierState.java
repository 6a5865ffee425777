/*
 * Immutable value holding layout and window flags in which only enabled varies. Every constructed
 * instance has focusable, clickable, visible and clipToBounds set to true and the secure flag
 * policy set to Inherit. equals compares all six fields and hashCode combines them, so two
 * instances compare equal when their enabled values match.
 */
package compose.ui.layout;

import androidx.compose.ui.window.SecureFlagPolicy;

import app.obleno.sdk.AdUtils;

public final class LayoutModifierState {
    public final boolean clickable;
    public final boolean clipToBounds;
    public final boolean enabled;
    public final boolean focusable;
    public final SecureFlagPolicy inheritMode;
    public final boolean visible;

    public LayoutModifierState(boolean enabled, int flags) {
        SecureFlagPolicy inheritPolicy = SecureFlagPolicy.Inherit;
        // Bit 0 of flags forces enabled to false whatever the argument is. For example, flags 1
        // with enabled true gives false, while flags 0 keeps the argument.
        boolean enabledValue = (flags & 1) != 0 ? false : enabled;
        this.enabled = enabledValue;
        this.focusable = true;
        this.clickable = true;
        this.inheritMode = inheritPolicy;
        this.visible = true;
        this.clipToBounds = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutModifierState)) {
            return false;
        }
        LayoutModifierState layoutModifierState = (LayoutModifierState) obj;
        if (this.enabled != layoutModifierState.enabled) {
            return false;
        }
        if (this.focusable != layoutModifierState.focusable) {
            return false;
        }
        if (this.clickable != layoutModifierState.clickable) {
            return false;
        }
        if (this.inheritMode != layoutModifierState.inheritMode) {
            return false;
        }
        if (this.visible != layoutModifierState.visible) {
            return false;
        }
        return this.clipToBounds == layoutModifierState.clipToBounds;
    }

    @Override
    public final int hashCode() {
        boolean focusable = this.focusable;
        // Chains the boolean fields with a multiplier of 31; focusable feeds both the seed and the
        // chain.
        int hash = AdUtils.hashBoolean(AdUtils.hashBoolean(AdUtils.hashBoolean(Boolean.hashCode(focusable) * 31, 31, this.enabled), 31, focusable), 31, this.clickable);
        int hashCode = AdUtils.hashBoolean(AdUtils.hashBoolean((this.inheritMode.hashCode() + hash) * 31, 31, this.visible), 31, this.clipToBounds);
        // Adding the hash of a constant false shifts every hash by the same amount, so it does not
        // change which instances collide.
        return Boolean.hashCode(false) + hashCode;
    }
}
