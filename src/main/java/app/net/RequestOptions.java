package app.net;

import java.util.Map;

/**
 * Headers and body of a request.
 */
public final class RequestOptions {
    public Map headers;
    public RequestBody body;
}
