/*
 * Lets ForegroundListener implementers skip onBackgrounded, which here is empty and cannot be
 * overridden.
 */
package lifecycle.foreground;

public abstract class AbstractForegroundListener implements ForegroundListener {
    @Override
    public final void onBackgrounded(final long when) {
    }

}
