package app.net;

/**
 * A fetched URL's answer: the content type asked for, the content encoding, the HTTP status (-2
 * timeout, -100 failure) and the body (a String, or a Bitmap for images).
 */
public final class UrlResult {
    public final String contentType;
    public final String encoding;
    public final int statusCode;
    public final Object body;

    public UrlResult(String contentType, String encoding, int statusCode, Object body) {
        this.contentType = contentType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.body = body;
    }
}
