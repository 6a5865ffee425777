package com.brightcove.ssai.ui;

import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerConfig;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Provide methods for changing the control bar's state.
 */
@Emits(events = {
        "setMediaControllerConfig",
        "restoreDefaultMediaController"
})
@ListensFor(events = {})
class ControlBarHandler extends AbstractComponent implements
        AdStateListener {

    // Passed into every controller config, so it must be set before the first config is emitted.
    public MediaControllerKeyDispatcher keyDispatcher;

    // Must be non-null before updateVisibility runs. ControlBarInitListener calls that method on
    // "controlBarCreated", so AdOverlayHandler assigns a state in its constructor.
    public ControlBarState controlBarState;

    // Looked up when the control bar is created; null before that, or when the layout lacks the
    // ids.
    public TextView primaryControlView;
    public TextView secondaryControlView;

    public ControlBarHandler(EventEmitter eventEmitter, Class componentClass) {
        super(eventEmitter, componentClass);
    }

    /**
     * Updates the control bar's visibility.
     *
     * @param controlBarState
     *         The visibility state to apply.
     */
    @Override
    public final void applyState(ControlBarState controlBarState) {
        // The state is kept so it can be applied again once the views appear.
        this.controlBarState = controlBarState;

        updateVisibility();
    }

    /**
     * Emits an event intended to update the control bar's initial value and it's interactivity.
     *
     * @param initialDuration
     *         The initial duration for the controller.
     * @param initialPlayheadTime
     *         The initial playhead position for the controller.
     * @param adsInQueue
     *         Whether to set the ad controller layout; otherwise the default controller is restored.
     * @param controllerWasShowing
     *         Whether the controller was being show or not before this config event.
     */
    public final void emitMediaControllerConfig(
            long initialDuration,
            long initialPlayheadTime,
            boolean adsInQueue,
            boolean controllerWasShowing) {
        MediaControllerConfig.Builder builder = new MediaControllerConfig.Builder()
                .setInitialDuration(initialDuration)
                .setInitialPlayheadPosition(initialPlayheadTime)
                .setShowControlsOnCreation(controllerWasShowing)
                .setMediaControllerKeyDispatcher(keyDispatcher);

        // Only the ad config sets the ad layout and keeps the controls shown during ads. The
        // restored default uses the builder's defaults.
        if (adsInQueue) {
            // Inject the custom layout for ads.
            builder.setLayoutId(2131558767);
            builder.setShowControlsWhenAdIsPlaying(true);
        }

        MediaControllerConfig mediaControllerConfig = builder.build();
        final Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("mediaControllerConfig", mediaControllerConfig);
        // The event name decides whether the controller switches to the ad layout or reverts to
        // the default.
        if (adsInQueue) {
            eventEmitter.emit("setMediaControllerConfig", properties);
        } else {
            eventEmitter.emit("restoreDefaultMediaController", properties);
        }
    }

    /**
     * Toggles the primary views' visibility.
     */
    public final void updateVisibility() {
        // Hidden views use GONE, so they take no space in the bar.
        if (primaryControlView != null) {
            primaryControlView.setVisibility(controlBarState.primaryVisible ? View.VISIBLE : View.GONE);
        }

        if (secondaryControlView != null) {
            secondaryControlView.setVisibility(controlBarState.secondaryVisible ? View.VISIBLE : View.GONE);
        }
    }
}
