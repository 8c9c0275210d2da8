/*
 * Dagger members injector for BaseLocationService that writes a LocationSource from its provider
 * into the locationSource field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.LocationSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationServiceMembersInjector implements MembersInjector<BaseLocationService> {
    /**
     * The commute and weather complication injectors also call this, so a change to its signature
     * affects them. getLocationSource throws until this has run.
     */
    public static void injectLocationSource(BaseLocationService baseLocationService, LocationSource locationSource) {
        baseLocationService.locationSource = locationSource;
    }

    public void injectLocationFields(BaseLocationService baseLocationService) {
        injectLocationSource(baseLocationService, this.locationSourceProvider.get());
    }

    @Override
    public void injectMembers(BaseLocationService baseLocationService) {
        injectLocationFields(baseLocationService);
    }

    private Provider<LocationSource> locationSourceProvider;

    public LocationServiceMembersInjector(Provider<LocationSource> locationSourceProvider) {
        this.locationSourceProvider = locationSourceProvider;
    }
}
