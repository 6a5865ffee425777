/*
 * Builds a CityNewsAnalyticsManager from four providers: application, Adobe analytics manager,
 * advertising ids and app data store. Each is fetched fresh on every get. The static newInstance
 * lets callers pass the four values directly.
 */
package com.prilano.citynews.service.analytics;

import javax.inject.Provider;

import android.app.Application;

import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;

import app.remote.AdvertisingIds;

import dagger.internal.Factory;

import adobe.AdobeAnalyticsManager;

public final class CityNewsAnalyticsManager_Factory implements Factory {
    private final Provider adobeAnalyticsManagerProvider;
    private final Provider applicationProvider;
    /**
     * Supplies the AdvertisingIds argument; get casts its value to that type.
     */
    private final Provider cityNewsAdManagerProvider;
    private final Provider dataStoreProvider;

    /**
     * Arguments bind by position as application, Adobe manager, advertising ids and data store;
     * passing them in another order puts the wrong object in each field, and the casts in get then
     * fail.
     */
    public CityNewsAnalyticsManager_Factory(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3, Provider injectionProvider4) {
        this.applicationProvider = injectionProvider;
        this.adobeAnalyticsManagerProvider = injectionProvider2;
        this.cityNewsAdManagerProvider = injectionProvider3;
        this.dataStoreProvider = injectionProvider4;
    }

    public static CityNewsAnalyticsManager_Factory create(Provider injectionProvider, Provider injectionProvider2, Provider injectionProvider3, Provider injectionProvider4) {
        return new CityNewsAnalyticsManager_Factory(injectionProvider, injectionProvider2, injectionProvider3, injectionProvider4);
    }

    public static CityNewsAnalyticsManager newInstance(Application application, AdobeAnalyticsManager adobeAnalyticsManager, AdvertisingIds advertisingIds, AppDataStore appDataStore) {
        return new CityNewsAnalyticsManager(application, adobeAnalyticsManager, advertisingIds, appDataStore);
    }

    @Override
    public CityNewsAnalyticsManager get() {
        // Each provider is asked once per call, and a new manager is built every time.
        return newInstance((Application) this.applicationProvider.get(), (AdobeAnalyticsManager) this.adobeAnalyticsManagerProvider.get(), (AdvertisingIds) this.cityNewsAdManagerProvider.get(), (AppDataStore) this.dataStoreProvider.get());
    }
}
