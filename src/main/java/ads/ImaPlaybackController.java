package ads;

/** The IMA plugin's ad playback: the ad player that IMA drives in the ad display container. */
public final class ImaPlaybackController {
    public final AdVideoPlayer player;

    public ImaPlaybackController(AdVideoPlayer player) {
        this.player = player;
    }
}
