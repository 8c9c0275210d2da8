/*
 * Supplies a URLRequestTaskHelper's mApiService field from a Dagger provider of ApiServiceV2.
 * injectMembers asks the provider for a value on each call and passes it to the static setter,
 * which assigns the field directly. create builds an injector around the same provider.
 */
package com.portfolio.platform.cloudimage;

import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class URLRequestTaskHelper_MembersInjector implements MembersInjector<URLRequestTaskHelper> {
    private final Provider<ApiServiceV2> mApiServiceProvider;

    public URLRequestTaskHelper_MembersInjector(Provider<ApiServiceV2> mApiServiceProvider) {
        this.mApiServiceProvider = mApiServiceProvider;
    }

    @Override
    public void injectMembers(URLRequestTaskHelper instance) {
        injectMApiService(instance, mApiServiceProvider.get());
    }

    public static MembersInjector<URLRequestTaskHelper> create(Provider<ApiServiceV2> mApiServiceProvider) {
        return new URLRequestTaskHelper_MembersInjector(mApiServiceProvider);
    }

    public static void injectMApiService(URLRequestTaskHelper instance, ApiServiceV2 mApiService) {
        instance.mApiService = mApiService;
    }
}
