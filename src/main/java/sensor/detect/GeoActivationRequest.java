package sensor.detect;

import ads.geo.GeoActivationListener;
import app.http.HttpClient;
import app.net.RequestOptions;

/**
 * The dynamic geo-activation request: sent on its own thread to the listener's campaign URL, whose
 * answer goes to the listener.
 */
public final class GeoActivationRequest {
    public final HttpClient client;
    public final RequestOptions options;
    public GeoActivationListener listener;

    public GeoActivationRequest(HttpClient client, RequestOptions options) {
        this.client = client;
        this.options = options;
    }

    public void start() {
        new Thread(() -> {
            GeoActivationListener target = listener;
            if (target != null) {
                target.onResponse(client.send(target.url, options));
            }
        }).start();
    }
}
