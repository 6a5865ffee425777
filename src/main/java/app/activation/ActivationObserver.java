package app.activation;

import app.ui.UiElement;

/**
 * A UI element that is told its new ActivationState through onActivationChanged.
 */
public interface ActivationObserver extends UiElement {
    void onActivationChanged(ActivationState state);
}
