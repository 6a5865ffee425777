package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilano.citynews.R;

/**
 * View binding of layout/activity_main: the header (toolbar_layout), the navigation host and the
 * bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav,
            @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarLayoutBinding toolbarLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Throws NullPointerException naming the first view of the layout that rootView lacks.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            return new ActivityMainBinding((LinearLayout) rootView, bottomNav, navHostFragment,
                    binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
