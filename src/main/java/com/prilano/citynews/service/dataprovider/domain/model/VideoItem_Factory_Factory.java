/*
 * Dagger factory that builds a new VideoItem.Factory on each get() and needs no dependencies.
 * create() always returns the one instance held by InstanceHolder.
 */
package com.prilano.citynews.service.dataprovider.domain.model;

import dagger.internal.Factory;

public final class VideoItem_Factory_Factory implements Factory {

    /**
     * The nested holder delays building INSTANCE until create() first touches it, and JVM class
     * initialization makes that one-time setup thread-safe.
     */
    public static final class InstanceHolder {
        private static final VideoItem_Factory_Factory INSTANCE = new VideoItem_Factory_Factory();

        private InstanceHolder() {
        }
    }

    public static VideoItem_Factory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VideoItem.Factory newInstance() {
        return new VideoItem.Factory();
    }

    @Override
    public VideoItem.Factory get() {
        return newInstance();
    }
}
