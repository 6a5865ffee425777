/*
 * Builds a Fetcher for a given data object and Options.
 */
package app.imagefetch;

import coil.request.Options;

public interface FetcherFactory {
    Fetcher create(Object data, Options fetchOptions);
}
