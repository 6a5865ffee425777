/*
 * Builds an interaction from JSON. An optional "method" object becomes a DetectedAction whose
 * detectionType comes from DetectionTypes.fromId on its "id" string, and an optional "actionType"
 * object becomes a FinishedAction. If the id lookup fails, it is logged, detectionType stays 0 and
 * method is still set. Any other failure is logged and leaves the fields not yet reached null.
 */
package app.ixtenex;

import app.format.DetectionTypes;
import app.logging.LogLevel;
import app.logging.LogUtils;

import org.json.JSONObject;

public final class AdInteraction {
    public FinishedAction actionType;
    public DetectedAction method;

    public AdInteraction(JSONObject jSONObject) {
        LogLevel logLevel = LogLevel.ERRORS;
        try {
            if (jSONObject.has("method")) {
                JSONObject methodObject = jSONObject.getJSONObject("method");
                DetectedAction detectedAction = new DetectedAction(methodObject);
                try {
                    detectedAction.detectionType = DetectionTypes.fromId(methodObject.getString("id"));
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    LogUtils.appendException(e, sb, ": ");
                    LogUtils.logException(e, sb, logLevel, "IxteNex");
                }
                this.method = detectedAction;
            }
            if (jSONObject.has("actionType")) {
                this.actionType = new FinishedAction(jSONObject.getJSONObject("actionType"));
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e, sb, ": ");
            LogUtils.logException(e, sb, logLevel, "IxteNex");
        }
    }

    /**
     * Leaves both method and actionType null.
     */
    public AdInteraction() {
    }
}
