/*
 * Builds WatchFaceRepository objects for Dagger injection from an Android Context, a WatchFaceDao
 * and a WatchFaceRemoteDataSource. The factory stores three providers, and each get() forwards
 * them to the static provideInstance, which resolves each provider once and passes the results to
 * the constructor. create() wraps providers in a new factory. newWatchFaceRepository is the
 * provider-free path for callers that already hold the three objects.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.diana.WatchFaceDao;
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchFaceRepository_Factory implements Factory<WatchFaceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<WatchFaceDao> watchFaceDaoProvider;

  private final Provider<WatchFaceRemoteDataSource> watchFaceRemoteDataSourceProvider;

  public WatchFaceRepository_Factory(Provider<Context> contextProvider,
      Provider<WatchFaceDao> watchFaceDaoProvider,
      Provider<WatchFaceRemoteDataSource> watchFaceRemoteDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.watchFaceDaoProvider = watchFaceDaoProvider;
    this.watchFaceRemoteDataSourceProvider = watchFaceRemoteDataSourceProvider;
  }

  @Override
  public WatchFaceRepository get() {
    // Each get() yields a distinct repository instance. Any sharing of the context, DAO or remote
    // source comes only from how their providers are bound.
    return provideInstance(contextProvider, watchFaceDaoProvider, watchFaceRemoteDataSourceProvider);
  }

  public static WatchFaceRepository_Factory create(Provider<Context> contextProvider,
      Provider<WatchFaceDao> watchFaceDaoProvider,
      Provider<WatchFaceRemoteDataSource> watchFaceRemoteDataSourceProvider) {
    return new WatchFaceRepository_Factory(contextProvider, watchFaceDaoProvider, watchFaceRemoteDataSourceProvider);
  }

  public static WatchFaceRepository provideInstance(Provider<Context> contextProvider,
      Provider<WatchFaceDao> watchFaceDaoProvider,
      Provider<WatchFaceRemoteDataSource> watchFaceRemoteDataSourceProvider) {
    // The Context is resolved first, matching the constructor's parameter order. A failure in any
    // provider stops construction before the remaining providers are called.
    return new WatchFaceRepository(contextProvider.get(), watchFaceDaoProvider.get(), watchFaceRemoteDataSourceProvider.get());
  }

  public static WatchFaceRepository newWatchFaceRepository(Context context,
      WatchFaceDao watchFaceDao, WatchFaceRemoteDataSource watchFaceRemoteDataSource) {
    return new WatchFaceRepository(context, watchFaceDao, watchFaceRemoteDataSource);
  }
}
