// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Extra query parameters and headers for a Playback API request. */
public class HttpRequestConfig {
    private static final HttpRequestConfig EMPTY = new Builder().build();

    private final Map<String, String> queryParameters;
    private final Map<String, String> requestHeaders;

    private HttpRequestConfig(Builder builder) {
        this.queryParameters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.queryParameters));
        this.requestHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(builder.requestHeaders));
    }

    /** The config of no parameters and no headers. */
    public static HttpRequestConfig empty() {
        return EMPTY;
    }

    /** The default config: none. */
    public static HttpRequestConfig getInstance() {
        return EMPTY;
    }

    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HttpRequestConfig)) {
            return false;
        }
        HttpRequestConfig that = (HttpRequestConfig) o;
        return queryParameters.equals(that.queryParameters) && requestHeaders.equals(that.requestHeaders);
    }

    @Override
    public int hashCode() {
        return 31 * queryParameters.hashCode() + requestHeaders.hashCode();
    }

    public static class Builder {
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private final Map<String, String> requestHeaders = new LinkedHashMap<>();

        public Builder addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return this;
        }

        public Builder addRequestHeader(String key, String value) {
            requestHeaders.put(key, value);
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(this);
        }
    }
}
