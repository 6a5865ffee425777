/*
 * Dagger factory with no dependencies whose get() builds a fresh ContestInfo.Item.Factory on each
 * call. Callers obtain the factory itself through create(), which returns the single lazily built
 * instance.
 */
package com.prilano.citynews.service.dataprovider.domain.model.more;

import dagger.internal.Factory;

public final class ContestInfo_Item_Factory_Factory implements Factory {

    public static final class InstanceHolder {
        private static final ContestInfo_Item_Factory_Factory INSTANCE = new ContestInfo_Item_Factory_Factory();

        private InstanceHolder() {
        }
    }

    public static ContestInfo_Item_Factory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ContestInfo.Item.Factory newInstance() {
        return new ContestInfo.Item.Factory();
    }

    @Override
    public ContestInfo.Item.Factory get() {
        return newInstance();
    }
}
