package app.imagefetch;

import app.display.FetchOptions;

/**
 * Builds the Fetcher for one piece of data under the given request options.
 */
public interface FetcherFactory {
    Fetcher create(Object data, FetchOptions fetchOptions);
}
