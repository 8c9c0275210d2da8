/*
 * Builds NotificationsLoader objects for Dagger injection from an Android Context and a
 * NotificationsRepository. The factory stores the two providers, and get() passes them to the
 * static provideInstance, which resolves each and calls the loader constructor. create() makes the
 * factory from providers. newNotificationsLoader constructs a loader from ready objects.
 */
package com.portfolio.platform.data.source.loader;

import android.content.Context;

import com.portfolio.platform.data.source.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsLoader_Factory implements Factory<NotificationsLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsLoader_Factory(Provider<Context> contextProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public NotificationsLoader get() {
    // A new loader results from each call. Sharing of the context or repository depends only on
    // the providers' bindings.
    return provideInstance(contextProvider, notificationsRepositoryProvider);
  }

  public static NotificationsLoader_Factory create(Provider<Context> contextProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationsLoader_Factory(contextProvider, notificationsRepositoryProvider);
  }

  public static NotificationsLoader provideInstance(Provider<Context> contextProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    // Arguments resolve left to right, Context then repository. A provider failure aborts
    // construction.
    return new NotificationsLoader(contextProvider.get(), notificationsRepositoryProvider.get());
  }

  public static NotificationsLoader newNotificationsLoader(Context context,
      NotificationsRepository notificationsRepository) {
    return new NotificationsLoader(context, notificationsRepository);
  }
}
