// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the error of a JSON parse.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
