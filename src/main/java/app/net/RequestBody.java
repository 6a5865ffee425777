package app.net;

/**
 * A request's body: the content and its kind (1 JSON).
 */
public final class RequestBody {
    public final Object content;
    public int type;

    public RequestBody(Object content) {
        this.content = content;
    }
}
