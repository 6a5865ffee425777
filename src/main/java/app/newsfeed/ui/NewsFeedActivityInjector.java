package app.newsfeed.ui;

import com.prilano.citynews.widgets.AudioConfiguration;

/**
 * Injects the audio widget's configuration activity; the activity component implements it.
 */
public interface NewsFeedActivityInjector {
    void injectAudioConfiguration(AudioConfiguration audioConfiguration);
}
