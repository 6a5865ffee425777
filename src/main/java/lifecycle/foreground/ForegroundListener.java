/*
 * Callback pair for foreground and background transitions; onForegrounded receives the current
 * epoch milliseconds.
 */
package lifecycle.foreground;

public interface ForegroundListener {
    public abstract void onForegrounded(final long when);

    public abstract void onBackgrounded(final long when);
}
