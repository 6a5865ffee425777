/*
 * A Compose modifier element that is handed an ActivationProperties object to apply.
 */
package app.activation;

import androidx.compose.ui.Modifier;

public interface ActivationPropertiesElement extends Modifier.Element {
    void applyProperties(ActivationProperties properties);
}
