package view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilano.android.core.video.player.RDMVideoPlayer;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} for the player layout.
 */
public final class PlayerViewBinding implements ViewBinding {
    /** Root layout of the player. */
    public final ConstraintLayout constraintLayout;

    /** Video player view. */
    public final RDMVideoPlayer videoPlayer;

    /** Image view of the player layout. */
    public final ImageView posterImage;

    /**
     * Only stores the given views. Nothing here looks them up or checks them for null.
     */
    public PlayerViewBinding(ConstraintLayout rootView, RDMVideoPlayer videoPlayer, ImageView posterImage) {
        this.constraintLayout = rootView;
        this.videoPlayer = videoPlayer;
        this.posterImage = posterImage;
    }

    /**
     * The root is the constraint layout passed in as rootView.
     */
    @Override public final View getRoot() {
        return this.constraintLayout;
    }
}
