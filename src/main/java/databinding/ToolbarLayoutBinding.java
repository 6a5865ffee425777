package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilano.citynews.R;

/**
 * View binding of layout/toolbar_layout, MainActivity's header: back (with a label), menu, top-nav,
 * weather, settings and bookmarks buttons on a toolbar.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final ImageButton bookmarksButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageButton settingButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageButton topNavButton;

    @NonNull
    public final ImageButton weatherButton;

    private ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull TextView backButton, @NonNull ImageButton bookmarksButton,
            @NonNull ImageButton menuButton, @NonNull ImageButton settingButton, @NonNull Toolbar toolbar,
            @NonNull ImageButton topNavButton, @NonNull ImageButton weatherButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bookmarksButton = bookmarksButton;
        this.menuButton = menuButton;
        this.settingButton = settingButton;
        this.toolbar = toolbar;
        this.topNavButton = topNavButton;
        this.weatherButton = weatherButton;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first view of the layout that rootView lacks.
     */
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bookmarks_button;
            ImageButton bookmarksButton = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksButton == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.setting_button;
            ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            // The include's root is the toolbar itself.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.top_nav_button;
            ImageButton topNavButton = ViewBindings.findChildViewById(rootView, id);
            if (topNavButton == null) {
                break missingId;
            }

            id = R.id.weather_button;
            ImageButton weatherButton = ViewBindings.findChildViewById(rootView, id);
            if (weatherButton == null) {
                break missingId;
            }

            return new ToolbarLayoutBinding((Toolbar) rootView, backButton, bookmarksButton, menuButton, settingButton,
                    toolbar, topNavButton, weatherButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
