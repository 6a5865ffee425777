package fetch;

import android.os.AsyncTask;

import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.network.HttpService;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * GETs the VMAP at the first URI off the main thread and parses it; the callback gets the VMAP
 * document, or the failure, on the main thread.
 */
public final class VmapFetchTask extends AsyncTask<URI, Void, Object> {
    public final VmapFetchConfig config;

    public VmapFetchTask(VmapFetchConfig config) {
        this.config = config;
    }

    @Override
    protected Object doInBackground(URI... uris) {
        try {
            String body = new HttpService(config.connectTimeout, config.readTimeout).doGetRequest(uris[0]);
            return VMAP.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) {
            config.callback.onError((Exception) result);
        } else {
            config.callback.onSuccess(result);
        }
    }
}
