/*
 * A dagger Factory that builds the Retrofit adapter from RestModule. It takes three providers: the
 * base URL string, the Gson converter factory and the OkHttpClient. It resolves them only inside
 * get(), and the resulting Retrofit instance is what the ServiceModule factories use to create
 * service proxies.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestModule_ProvideRestAdapterFactory implements Factory<Retrofit> {

  private final RestModule module;
  /**
   * Supplies the base URL. Retrofit fails when building if this value cannot be parsed or its path
   * does not end in "/".
   */
  private final Provider<String> urlProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideRestAdapterFactory(
      RestModule module,
      Provider<String> urlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(
      RestModule module,
      Provider<String> urlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideRestAdapterFactory(
        module, urlProvider, gsonConverterFactoryProvider, okHttpClientProvider);
  }

  /** Proxies {@link RestModule#provideRestAdapter(String, GsonConverterFactory, OkHttpClient)}. */
  public static Retrofit proxyProvideRestAdapter(
      RestModule instance,
      String baseUrl,
      GsonConverterFactory gsonConverterFactory,
      OkHttpClient okHttpClient) {
    return instance.provideRestAdapter(baseUrl, gsonConverterFactory, okHttpClient);
  }

  @Override
  public Retrofit get() {
    // Each get() resolves the URL first, then the converter factory, then the client, and builds a
    // new Retrofit with them. A null result is rejected with an exception.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(
            urlProvider.get(),
            gsonConverterFactoryProvider.get(),
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
