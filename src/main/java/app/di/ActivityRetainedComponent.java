package app.di;

/**
 * Base type of {@link ActivityRetainedComponentImpl}
 */
public abstract class ActivityRetainedComponent implements Z7.a_2, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2, e8.a_2 {
}
