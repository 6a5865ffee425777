package app.newsfeed.ui;

import com.prilano.citynews.widgets.TopStoriesWidgetReceiver;

/**
 * Injects the top-stories widget receiver; receivers are injected from the application-wide
 * component, which implements it.
 */
public interface NewsAppInjector {
    void injectTopStoriesWidgetReceiver(TopStoriesWidgetReceiver topStoriesWidgetReceiver);
}
