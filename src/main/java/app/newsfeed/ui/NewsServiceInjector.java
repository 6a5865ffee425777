package app.newsfeed.ui;

import com.prilano.citynews.widgets.AudioWidgetReceiver;

/**
 * Injects the audio widget receiver; receivers are injected from the application-wide component,
 * which implements it.
 */
public interface NewsServiceInjector {
    void injectAudioWidgetReceiver(AudioWidgetReceiver audioWidgetReceiver);
}
