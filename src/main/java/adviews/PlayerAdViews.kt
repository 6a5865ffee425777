package adviews

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.brightcove.player.view.BrightcoveExoPlayerVideoView

/**
 * The views of the player's ad layout (brightcove_video_ads_layout): the video view and the four
 * image buttons over it, in the constraint layout that is its root.
 */
class PlayerAdViews(
    @JvmField val firstImage: ImageView?,
    @JvmField val videoView: BrightcoveExoPlayerVideoView,
    @JvmField val secondImage: ImageView?,
    @JvmField val thirdImage: ImageView?,
    @JvmField val fourthImage: ImageView?,
    @JvmField val adParent: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = adParent
}
