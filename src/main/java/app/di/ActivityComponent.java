package app.di;

import com.prilano.feature.videoplayer.VideoPlayerActivity_GeneratedInjector;

import app.main.MainActivityInjector;

import app.newsfeed.ui.NewsActivityInjector;
import app.newsfeed.ui.NewsFeedActivityInjector;

/**
 * Collects the activity injector interfaces; an activity needing injection must have its injector
 * interface listed here.
 */
public abstract class ActivityComponent implements
        MainActivityInjector,
        NewsActivityInjector,
        NewsFeedActivityInjector,
        VideoPlayerActivity_GeneratedInjector,
        c8.a_2,
        dagger.hilt.android.internal.managers.h_2,
        e8.a_2
{
}
