/*
 * A dagger Factory that produces the HTTP logging interceptor from RestModule. The logging level
 * is fixed inside the module method when get() runs.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {

  private final RestModule module;

  public RestModule_ProvideHttpLoggingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  public static Factory<HttpLoggingInterceptor> create(RestModule module) {
    return new RestModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /** Proxies {@link RestModule#provideHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(RestModule instance) {
    return instance.provideHttpLoggingInterceptor();
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Because the module reads the logging flag when it builds the interceptor, each get() uses
    // the flag's value at the time of that call. A null result throws.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
