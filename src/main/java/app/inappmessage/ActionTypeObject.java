/*
 * A JSONObject subtype with no added members, used as an action's actionType object.
 */
package app.inappmessage;

import org.json.JSONObject;

public final class ActionTypeObject extends JSONObject {
}
