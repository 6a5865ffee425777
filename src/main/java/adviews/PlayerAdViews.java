package adviews;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

/**
 * The views of the player's ad layout (brightcove_video_ads_layout): the video view and the four
 * image buttons over it, in the constraint layout that is its root.
 */
public final class PlayerAdViews implements ViewBinding {
    public final ImageView firstImage;
    public final BrightcoveExoPlayerVideoView videoView;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ConstraintLayout adParent;

    public PlayerAdViews(ImageView firstImage, BrightcoveExoPlayerVideoView videoView, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, ConstraintLayout adParent) {
        this.firstImage = firstImage;
        this.videoView = videoView;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.adParent = adParent;
    }

    @Override
    public View getRoot() {
        return adParent;
    }
}
