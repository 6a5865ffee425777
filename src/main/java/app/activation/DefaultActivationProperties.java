/*
 * A plain holder for the enabled flag, targets for each direction and sequence step, and callbacks
 * on enter and exit.
 */
package app.activation;

public final class DefaultActivationProperties implements ActivationProperties {

    /**
     * Defaults to false.
     */
    public boolean enabled;

    /**
     * The direction and order targets start null, and nothing here assigns them.
     */
    public ActivationTarget next;

    public ActivationTarget previous;

    public ActivationTarget up;

    public ActivationTarget down;

    public ActivationTarget left;

    public ActivationTarget right;

    public ActivationTarget start;

    public ActivationTarget end;

    public ActivationCallback onEnter;

    public ActivationCallback onExit;

    @Override
    public final void setEnabled(boolean z10) {
        this.enabled = z10;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
