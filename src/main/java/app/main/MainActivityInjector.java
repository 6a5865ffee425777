package app.main;

import com.prilano.citynews.ui.main.MainActivity;

/**
 * Injects MainActivity; its Hilt base casts the activity component to this type, so the component
 * must implement it.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
