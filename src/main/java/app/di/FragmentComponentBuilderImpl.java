package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component ({@link ActivityViewModelImpl}) for one fragment under its
 * activity's component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final SingletonComponentImpl singletonImpl;

    public final ActivityComponentImpl activityImpl;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityComponentImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    /**
     * Throws IllegalStateException when no fragment was given.
     */
    @Override
    public ActivityViewModelImpl build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ActivityViewModelImpl(singletonImpl, activityImpl);
    }
}
