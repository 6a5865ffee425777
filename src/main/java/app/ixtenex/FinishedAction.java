/*
 * An AdAction stored under "finished" that also turns its JSON "id" into an ActionType status.
 */
package app.ixtenex;

import app.action2.ActionType;
import app.logging.LogLevel;
import app.logging.LogUtils;

import org.json.JSONObject;

public final class FinishedAction extends AdAction {
    public ActionType status;

    public FinishedAction(JSONObject jSONObject) {
        super(jSONObject);
        try {
            String string = jSONObject.getString("id");
            ActionType actionType = null;
            // A null or empty id leaves status null. Otherwise ActionType values are checked in
            // declaration order for a case-insensitive match on stringValue, so "Abc" matches
            // "abc", and no match gives UNKNOWN.
            if (!(string == null || string.isEmpty())) {
                ActionType[] values = ActionType.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        actionType = ActionType.UNKNOWN;
                        break;
                    }
                    ActionType actionType2 = values[i];
                    if (string.equalsIgnoreCase(actionType2.stringValue)) {
                        actionType = actionType2;
                        break;
                    }
                    i++;
                }
            }
            this.status = actionType;
        } catch (Exception e) {
            LogLevel logLevel = LogLevel.ERRORS;
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e, sb, ": ");
            LogUtils.logException(e, sb, logLevel, "IxteNex");
        }
    }

    @Override
    public final String getType() {
        return "finished";
    }
}
