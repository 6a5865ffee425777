package request;

import app.ixtenex.AdInteraction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The interactions of an interactive ad, parsed from its "interactiveInfo" JSON: an array of
 * interactions, or an object holding them under "interactions".
 */
public final class RequestCallback {
    public final ArrayList interactions = new ArrayList();

    public RequestCallback(String interactiveInfo) {
        try {
            Object json = new org.json.JSONTokener(interactiveInfo).nextValue();
            JSONArray array = json instanceof JSONArray ? (JSONArray) json : ((JSONObject) json).getJSONArray("interactions");
            for (int i = 0; i < array.length(); i++) {
                interactions.add(new AdInteraction(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            app.logging.Logger2.log(app.logging.LogLevel.ERRORS, "IxteNex", "Could not parse interactiveInfo: " + e.getMessage());
        }
    }
}
