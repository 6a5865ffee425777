package app.toolbar;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/main_toolbar, the header of cn_activity_main: radio play/pause, section
 * drop-down, bookmarks and settings.
 */
public final class MainToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final MaterialButton buttonPlayPause;

    @NonNull
    public final ImageView dropDownListFilter;

    @NonNull
    public final ImageView imageViewBookmark;

    @NonNull
    public final ImageView imageViewSetting;

    public MainToolbarBinding(@NonNull Toolbar rootView, @NonNull MaterialButton buttonPlayPause,
            @NonNull ImageView dropDownListFilter, @NonNull ImageView imageViewBookmark,
            @NonNull ImageView imageViewSetting) {
        this.rootView = rootView;
        this.buttonPlayPause = buttonPlayPause;
        this.dropDownListFilter = dropDownListFilter;
        this.imageViewBookmark = imageViewBookmark;
        this.imageViewSetting = imageViewSetting;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }
}
