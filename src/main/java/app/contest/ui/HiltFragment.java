/*
 * Hilt base class for MoreFragment, built on FontSizeFragment. On attach it wraps the host context
 * in a component context and injects dependencies. Both onAttach overloads create the wrapper once
 * and then inject the data store and analytics manager. Injection casts this object to
 * MoreFragment, so the instance must be one. getContext returns that wrapper, and each layout
 * inflater is cloned around a fresh wrapper, so lookups through either one reach the Hilt
 * component. The Activity overload also checks that any reattach targets the same activity as the
 * existing wrapper.
 */
package app.contest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ActivityViewModelImpl;
import app.di.SingletonComponentImpl;
import app.fontsize.FontSizeFragment;

import com.prilano.citynews.feature.more.MoreFragment;
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends FontSizeFragment {
    public ContextWrapper componentManager2;
    public boolean hasComponentContext;
    /**
     * Both onAttach overloads call injectDependencies, and this flag makes the fields get set only
     * once.
     */
    public boolean injected2 = false;

    @Override
    public final Context getContext() {
        // Returns null only while detached, unless Hilt's getContext() fix is disabled.
        // Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager2;
    }

    @Override
    public final void injectDependencies() {
        if (!injected2) {
            injected2 = true;
            // The cast chain expects the generated component to be the activity-level
            // implementation, whose singleton component supplies both providers.
            SingletonComponentImpl singletonComponentImpl = ((ActivityViewModelImpl) ((GeneratedComponent) generatedComponent())).singletonImpl;
            MoreFragment moreFragment = (MoreFragment) this;
            moreFragment.appDataStore = (AppDataStore) singletonComponentImpl.appDataStoreProvider.get();
            moreFragment.analyticsManager = (CityNewsAnalyticsManager) singletonComponentImpl.analyticsManagerProvider.get();
        }
    }

    public final void initComponentManager() {
        if (componentManager2 == null) {
            Context context = super.getContext();
            componentManager2 = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only when the wrapper is first created, together with it, so a
            // later change to the flag has no effect.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater around a new context wrapper. The inflater returned by super is left as
        // it is.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager2;
        // Only an existing wrapper is compared, so the first attach always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws when a retained fragment is reattached to a different activity, because its
        // wrapper still refers to the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectDependencies();
    }
}
