package fetch;

import app.load.LoadCallback;

/** How a VMAP is fetched (timeouts in ms) and who is told of the parsed document. */
public final class VmapFetchConfig {
    public int connectTimeout;
    public int readTimeout;
    public LoadCallback callback;
}
