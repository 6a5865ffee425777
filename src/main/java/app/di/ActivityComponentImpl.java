package app.di;

import app.rules.RulesLoader;

import com.google.common.collect.ImmutableMap;
import com.prilano.feature.videoplayer.VideoPlayerActivity;
import com.prilano.feature.videoplayer.VideoPlayerViewModel_HiltModules;

public final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl self = this;

    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Provides a new instance of this class
     */
    public ActivityComponentImpl(
            SingletonComponentImpl singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl
    ) {
        // Both parent components are received, not created, here; this class only keeps references
        // to them.
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    /**
     * @see VideoPlayerActivity
     */
    @Override
    public final void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity) {
    }

    /**
     * Builds the keyed view model map together with its component builder.
     */
    public final RulesLoader viewModelFactory() {
        // Every key maps to true except the video player key, whose value comes from its key
        // module. The expected size of 19 matches the 19 entries and is only a sizing hint.
        // build() throws IllegalArgumentException on a duplicate key, so each key must appear
        // once. The nested RulesLoader receives both parent components.
        return new RulesLoader(
                12,
                new f8.b_2(ImmutableMap
                        .<String, Boolean>builderWithExpectedSize(19)
                        .put("W6.f", true)
                        .put("O6.O", true)
                        .put("Q6.h", true)
                        .put("S6.i", true)
                        .put("O6.S", true)
                        .put("o7.x", true)
                        .put("p7.V", true)
                        .put("R6.C", true)
                        .put("S6.q", true)
                        .put("W6.j", true)
                        .put("S6.H", true)
                        .put("o7.D", true)
                        .put("S6.P", true)
                        .put("X6.y0", true)
                        .put("Z6.m", true)
                        .put("com.prilano.feature.videoplayer.VideoPlayerViewModel", VideoPlayerViewModel_HiltModules.KeyModule.provide())
                        .put("a7.w", true)
                        .put("c7.o", true)
                        .put("W6.v", true)
                        .build()),
                new RulesLoader(
                        8,
                        singletonImpl,
                        activityRetainedImpl
                )
        );
    }
}
