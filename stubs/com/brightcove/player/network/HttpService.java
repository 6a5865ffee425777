// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HTTP GETs. As with the app's feeds, the setting citynews.feed.host (for example
 * http://127.0.0.1:8080) sends a request for another host to that host under /<host>/<path>.
 */
public class HttpService {
    public static final int DEFAULT_CONNECT_TIMEOUT = 10_000;
    public static final int DEFAULT_READ_TIMEOUT = 10_000;

    private final int connectTimeout;
    private final int readTimeout;

    public HttpService() {
        this(DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    public HttpService(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /** The URI the request really goes to, after the citynews.feed.host setting. */
    public static URI route(URI uri) {
        String feedHost = System.getProperty("citynews.feed.host");
        if (feedHost == null || uri.getHost() == null) {
            return uri;
        }
        URI host = URI.create(feedHost);
        if (host.getHost().equals(uri.getHost()) && host.getPort() == uri.getPort()) {
            return uri;
        }
        String path = "/" + uri.getHost() + (uri.getRawPath() == null ? "" : uri.getRawPath());
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return URI.create(host.getScheme() + "://" + host.getHost() + ":" + host.getPort() + path + query);
    }

    /** The body of a GET to the URI; a status other than 2xx throws. */
    public String doGetRequest(URI uri) throws IOException {
        return doGetRequest(uri, null);
    }

    public String doGetRequest(URI uri, Map<String, String> headers) throws IOException {
        return new String(doGetByteArrayRequest(uri, headers), StandardCharsets.UTF_8);
    }

    public byte[] doGetByteArrayRequest(URI uri, Map<String, String> headers) throws IOException {
        URL url = route(uri).toURL();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + uri);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
