package com.prilano.citynews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.toolbar.MainToolbarBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of layout/cn_activity_main; app.main.ActivityMainBindingInflater inflates the layout
 * and finds its views.
 */
public final class CnActivityMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final View snackbarHolder;

    @NonNull
    public final MainToolbarBinding toolbarAppBar;

    public CnActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNav,
            @NonNull MainToolbarBinding toolbarAppBar, @NonNull View snackbarHolder) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.toolbarAppBar = toolbarAppBar;
        this.snackbarHolder = snackbarHolder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
