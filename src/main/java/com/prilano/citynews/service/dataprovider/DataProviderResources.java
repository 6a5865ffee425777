/*
 * Empty holder with a private constructor, so it cannot be instantiated.
 */
package com.prilano.citynews.service.dataprovider;

public final class DataProviderResources {
    private DataProviderResources() {
    }
}
