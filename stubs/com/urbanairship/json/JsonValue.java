// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): a parsed JSON value.
package com.urbanairship.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Parses JSON text; null or empty text gives NULL. */
    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            Object parsed = new JSONTokener(json).nextValue();
            return parsed == JSONObject.NULL ? NULL : new JsonValue(parsed);
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /** This value as a map; an empty map when it is not a JSON object. */
    public JsonMap optMap() {
        return new JsonMap(value instanceof JSONObject ? (JSONObject) value : new JSONObject());
    }

    static JsonValue wrap(Object value) {
        return value == null || value == JSONObject.NULL ? NULL : new JsonValue(value);
    }

    public boolean isNull() {
        return value == null;
    }

    @Override
    public String toString() {
        return value == null ? "null" : value.toString();
    }
}
