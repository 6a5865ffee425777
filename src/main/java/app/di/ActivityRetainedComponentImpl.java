/*
 * Component that outlives single activity instances: it keeps one retained lifecycle, made on
 * first request, and gives out activity component builders tied to itself and the singleton.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public final ActivityRetainedComponentImpl self = this;

    public final SingletonComponentImpl singletonImpl;

    /**
     * The first get() makes a RetainedLifecycleImpl; DoubleCheck returns that same object
     * afterwards.
     */
    public final Provider viewModelStoreProvider = DoubleCheck.provider(new ViewModelComponentBuilderProvider());

    /**
     * Provides a new instance of this
     */
    public ActivityRetainedComponentImpl(
            SingletonComponentImpl singletonImpl
    ) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder per call, each carrying this component.
        return new ActivityComponentBuilderImpl(singletonImpl, this);
    }

    /**
     * One lifecycle per retained component: viewModelStoreProvider keeps the first one made.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) viewModelStoreProvider.get();
    }
}
