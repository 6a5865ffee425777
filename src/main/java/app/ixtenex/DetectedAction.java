/*
 * An AdAction whose single notification is stored under "detected". It also carries a
 * detectionType number that AdInteraction assigns.
 */
package app.ixtenex;

import org.json.JSONObject;

public final class DetectedAction extends AdAction {
    public int detectionType;

    public DetectedAction(JSONObject jSONObject) {
        super(jSONObject);
    }

    @Override
    public final String getType() {
        return "detected";
    }
}
