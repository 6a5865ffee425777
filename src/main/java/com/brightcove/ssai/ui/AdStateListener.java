package com.brightcove.ssai.ui;

/**
 * Receives the control bar state to apply to the ad overlay.
 *
 * @see UIManager
 */
public interface AdStateListener {
    /**
     * Apply the state passed as parameter to the underlying ad modal.
     *
     * @param state
     *         The state to apply on the modal.
     */
    void applyState(ControlBarState state);
}
