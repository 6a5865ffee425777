/*
 * Holds an enabled flag that can be set and read back.
 */
package app.activation;

public interface ActivationProperties {
    void setEnabled(boolean z10);

    boolean isEnabled();
}
