package app.di;

/**
 * Abstract base of ViewModelComponentImpl2; it only declares the interfaces that class implements.
 */
public abstract class ViewModelComponentBase
        implements
        c8.d_2,
        e8.a_2
{
}
