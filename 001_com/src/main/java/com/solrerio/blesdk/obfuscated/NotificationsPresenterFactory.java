/*
 * Dagger factory for NotificationsPresenter. get reads one value from each of six providers for
 * the constructor, then sets the SetNotificationUseCase field through
 * NotificationsPresenterMembersInjector, so the returned presenter already has that field set.
 * newNotificationsPresenter builds a presenter from direct values and does not set that field.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no cached presenter, so every get call constructs a new NotificationsPresenter.
 */
public final class NotificationsPresenterFactory implements Factory<NotificationsPresenter> {
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    private Provider<SetNotificationUseCase> notificationSettingsProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<NotificationsDataSource> notificationsDataSourceProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * The constructor's parameter order differs from the presenter's constructor order;
     * provideInstance does the reordering.
     */
    public NotificationsPresenterFactory(Provider<AppExecutors> appExecutorsProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<SetNotificationUseCase> notificationSettingsProvider, Provider<PortfolioApp> portfolioAppProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<NotificationsDataSource> notificationsDataSourceProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.appExecutorsProvider = appExecutorsProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.portfolioAppProvider = portfolioAppProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.notificationsDataSourceProvider = notificationsDataSourceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Does not set the notification settings. A caller that needs them must call
     * NotificationsPresenterMembersInjector.setNotificationSettings afterwards.
     */
    public static NotificationsPresenter newNotificationsPresenter(PortfolioApp app, NotificationsRepository repository,
            AppExecutors appExecutors, ContentResolver resolver, NotificationsDataSource dataSource,
            SharedPreferencesManager sharedPreferencesManager) {
        return new NotificationsPresenter(app, repository, appExecutors, resolver, dataSource, sharedPreferencesManager);
    }

    /**
     * Parameters follow the presenter constructor order (app, repository, executors, resolver,
     * data source, preferences), with the settings provider last. The settings are written only
     * after construction, because the field belongs to the finished object.
     */
    public static NotificationsPresenter provideInstance(Provider<PortfolioApp> appProvider,
            Provider<NotificationsRepository> repositoryProvider, Provider<AppExecutors> executorsProvider,
            Provider<ContentResolver> resolverProvider, Provider<NotificationsDataSource> dataSourceProvider,
            Provider<SharedPreferencesManager> preferencesProvider,
            Provider<SetNotificationUseCase> settingsProvider) {
        NotificationsPresenter instance = new NotificationsPresenter(appProvider.get(), repositoryProvider.get(),
                executorsProvider.get(), resolverProvider.get(), dataSourceProvider.get(), preferencesProvider.get());
        NotificationsPresenterMembersInjector.setNotificationSettings(instance, settingsProvider.get());
        return instance;
    }

    /**
     * Passes the stored providers in provideInstance's order. For example, portfolioAppProvider
     * goes first even though appExecutorsProvider is the constructor's first parameter.
     */
    public NotificationsPresenter getNotificationsPresenter() {
        return provideInstance(portfolioAppProvider, notificationsRepositoryProvider, appExecutorsProvider,
                contentResolverProvider, notificationsDataSourceProvider, sharedPreferencesManagerProvider,
                notificationSettingsProvider);
    }

    @Override
    public NotificationsPresenter get() {
        return getNotificationsPresenter();
    }
}
