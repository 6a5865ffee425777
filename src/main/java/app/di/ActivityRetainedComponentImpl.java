package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public final ActivityRetainedComponentImpl self = this;

    public final SingletonComponentImpl singletonImpl;

    /**
     * Field initializers run before the constructor body, so this is built before singletonImpl is
     * assigned.
     */
    public final f8.c_2 viewModelStoreProvider = f8.a_2.a(new ViewModelComponentBuilderProvider());

    /**
     * Provides a new instance of this
     */
    public ActivityRetainedComponentImpl(
            SingletonComponentImpl singletonImpl
    ) {
        this.singletonImpl = singletonImpl;
    }
}
