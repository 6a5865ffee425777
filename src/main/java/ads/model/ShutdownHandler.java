/*
 * Contract for something that reports whether it is active and can shut down.
 */
package ads.model;

public interface ShutdownHandler {
    boolean isActive();

    void shutdown();
}
