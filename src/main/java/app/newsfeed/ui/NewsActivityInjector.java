package app.newsfeed.ui;

import com.prilano.citynews.widgets.TopStoriesAppWidgetConfig;

/**
 * Injects the top-stories widget's configuration activity; the activity component implements it.
 */
public interface NewsActivityInjector {
    void injectTopStoriesAppWidgetConfig(TopStoriesAppWidgetConfig topStoriesAppWidgetConfig);
}
