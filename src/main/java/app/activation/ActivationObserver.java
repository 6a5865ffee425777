/*
 * A Compose modifier element that is told whenever its activation state changes.
 */
package app.activation;

import androidx.compose.ui.Modifier;

public interface ActivationObserver extends Modifier.Element {
    void onActivationChanged(ActivationState state);
}
