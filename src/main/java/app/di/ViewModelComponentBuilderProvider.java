package app.di;

public final class ViewModelComponentBuilderProvider implements f8.c_2 {
    @Override
    public final Object get() {
        // Creates a new object on every call; nothing is cached in this class.
        return new c8.f_2();
    }
}
