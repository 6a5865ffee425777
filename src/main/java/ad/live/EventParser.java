package ad.live;

import org.json.JSONException;
import org.json.JSONObject;

import timeline.Timeline;

/**
 * Reads a live SSAI stream's ID3 text frames. The stream announces its ads in user text frames
 * (TXXX) whose value is a JSON object with any of: "adBreak" {"start": ms, "ads": [{"duration":
 * ms}, ...]}, "window" {"start": ms, "duration": ms} (the playable range, like an HLS date range),
 * "clientOptions" {"showAdBreakRemainingTime", "showAdRemainingTime", "showNumberOfRemainingAds"}
 * and "trackingEnabled". Other frames are not SSAI data.
 */
public final class EventParser {
    public final Timeline timeline;

    public EventParser(Timeline timeline) {
        this.timeline = timeline;
    }

    /** The frame's SSAI data, or null when the frame carries none. */
    public JSONObject parse(String id, String value) {
        if (!"TXXX".equals(id) || value == null) {
            return null;
        }
        // A TXXX value may start with its description, up to the first NUL or '='.
        int start = value.indexOf('{');
        if (start < 0) {
            return null;
        }
        try {
            return new JSONObject(value.substring(start));
        } catch (JSONException e) {
            return null;
        }
    }
}
