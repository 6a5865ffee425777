/*
 * Each get() returns a new RetainedLifecycleImpl; ActivityRetainedComponentImpl wraps it in
 * DoubleCheck to keep one.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ViewModelComponentBuilderProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
