/*
 * Dagger factory that needs no dependencies and returns a new NewsItem.Factory from each get().
 * create() hands back the one shared instance held by its nested holder class.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories;

import dagger.internal.Factory;

public final class NewsItem_Factory_Factory implements Factory {

    public static final class InstanceHolder {
        private static final NewsItem_Factory_Factory INSTANCE = new NewsItem_Factory_Factory();

        private InstanceHolder() {
        }
    }

    public static NewsItem_Factory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NewsItem.Factory newInstance() {
        return new NewsItem.Factory();
    }

    @Override
    public NewsItem.Factory get() {
        return newInstance();
    }
}
