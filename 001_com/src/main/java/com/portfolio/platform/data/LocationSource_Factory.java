/*
 * Dagger factory for LocationSource: create returns one shared factory, while get, provideInstance
 * and newLocationSource each construct a new LocationSource per call.
 */
package com.portfolio.platform.data;

import dagger.internal.Factory;

public final class LocationSource_Factory implements Factory<LocationSource> {
    private static final LocationSource_Factory INSTANCE = new LocationSource_Factory();

    @Override
    public LocationSource get() {
        return provideInstance();
    }

    public static LocationSource_Factory create() {
        return INSTANCE;
    }

    public static LocationSource provideInstance() {
        return new LocationSource();
    }

    public static LocationSource newLocationSource() {
        return new LocationSource();
    }
}
