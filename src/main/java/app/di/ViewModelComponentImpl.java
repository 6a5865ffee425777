package app.di;

import k9.E_2;

/**
 * Its F method ignores every exception it receives, so errors passed here are neither logged nor
 * rethrown.
 */
public final class ViewModelComponentImpl extends Q8.a_2 implements E_2 {
    /**
     * Ignores the exception.
     */
    @Override
    public final void F(Q8.g_2 context, Throwable exception) {
    }

    /**
     * @param builder the key of this context element
     */
    public ViewModelComponentImpl(Q8.g_2.c_2 builder) {
        super(builder);
    }
}
