/*
 * Abstract activity-level component type: it joins Hilt's ActivityComponent with the activity
 * injector interfaces and the view model factory and fragment builder entry points.
 * ActivityComponentImpl supplies every method, so an interface added here needs an override there.
 */
package app.di;

import com.prilano.feature.videoplayer.VideoPlayerActivity_GeneratedInjector;

import app.main.MainActivityInjector;

import app.newsfeed.ui.NewsActivityInjector;
import app.newsfeed.ui.NewsFeedActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent implements
        dagger.hilt.android.components.ActivityComponent,
        MainActivityInjector,
        NewsActivityInjector,
        NewsFeedActivityInjector,
        VideoPlayerActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent
{
}
