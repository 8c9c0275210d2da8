/*
 * Holds the module and an InAppNotificationRepository provider. get() resolves the repository,
 * hands it to the module and rejects a null manager, and it repeats both steps on each call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the InAppNotificationManager that AppModule.provideInAppNotificationManager builds from an
 * InAppNotificationRepository.
 */
public final class InAppNotificationFactory implements Factory<InAppNotificationManager> {
    private final AppModule appModule;
    /**
     * Stored unresolved, so the repository is only obtained when get() or provideInAppNotification
     * runs.
     */
    private final Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;

    public InAppNotificationFactory(
            AppModule appModule, Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider) {
        this.appModule = appModule;
        this.inAppNotificationRepositoryProvider = inAppNotificationRepositoryProvider;
    }

    @Override
    public InAppNotificationManager get() {
        return provideInAppNotification(appModule,
                inAppNotificationRepositoryProvider);
    }

    public static InAppNotificationManager provideInAppNotification(
            AppModule instance, Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider) {
        // Each call asks the provider again; whether that gives back the same repository depends
        // on the provider's own scope.
        return proxyProvideInAppNotification(instance,
                inAppNotificationRepositoryProvider.get());
    }

    public static InAppNotificationFactory create(
            AppModule instance, Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider) {
        return new InAppNotificationFactory(instance,
                inAppNotificationRepositoryProvider);
    }

    public static InAppNotificationManager proxyProvideInAppNotification(
            AppModule instance, InAppNotificationRepository inAppNotificationRepository) {
        // Throws NullPointerException with the @Provides message if the module returns null;
        // otherwise the manager is returned as built.
        return Preconditions.checkNotNull(
                instance.provideInAppNotificationManager(inAppNotificationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
