package app.activation;

import app.ui.UiElement;

/**
 * A UI element that is handed an ActivationProperties through applyProperties.
 */
public interface ActivationPropertiesElement extends UiElement {
    void applyProperties(ActivationProperties properties);
}
