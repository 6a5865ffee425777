package ad.live;

import ad.tracking.ResultListener;

import com.brightcove.ssai.live.LiveVideoOrchestrator;
import com.brightcove.ssai.ui.AdStateListener;
import com.brightcove.ssai.ui.ControlBarState;

import org.json.JSONObject;

import results.TrackingConfig;

/**
 * Passes the stream's client options to the ad overlay listeners (as the control-bar state: break
 * countdown, ad time left, ad count) and its tracking switch to the tracking-config listeners.
 */
public final class OrchestratorFrameHandler {
    public final LiveVideoOrchestrator orchestrator;

    public OrchestratorFrameHandler(LiveVideoOrchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }

    public void onFrameData(JSONObject data) {
        JSONObject options = data.optJSONObject("clientOptions");
        if (options != null) {
            ControlBarState state = new ControlBarState();
            state.clickThroughVisible = options.optBoolean("showAdBreakRemainingTime");
            state.secondaryVisible = options.optBoolean("showAdRemainingTime");
            state.primaryVisible = options.optBoolean("showNumberOfRemainingAds");
            for (Object listener : orchestrator.durationListeners) {
                ((AdStateListener) listener).applyState(state);
            }
        }
        if (data.has("trackingEnabled")) {
            TrackingConfig config = new TrackingConfig(data.optBoolean("trackingEnabled", true));
            for (Object listener : orchestrator.positionListeners) {
                ((ResultListener) listener).onResult(config);
            }
        }
    }
}
