// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): a parsed JSON object.
package com.urbanairship.json;

import org.json.JSONObject;

public class JsonMap {
    private final JSONObject map;

    JsonMap(JSONObject map) {
        this.map = map;
    }

    /** The value under key; JsonValue.NULL when there is none. */
    public JsonValue opt(String key) {
        return JsonValue.wrap(map.opt(key));
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
