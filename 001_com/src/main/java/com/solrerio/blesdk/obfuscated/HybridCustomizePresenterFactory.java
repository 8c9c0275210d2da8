/*
 * Dagger-style factory that turns twelve stored providers into a HomePresenter. get delegates to
 * getHomePresenter, which passes the fields to provideInstance in that method's parameter order.
 * provideInstance resolves each provider, constructs the presenter, and then runs the members
 * injector, which calls setupPresenter. newInstance constructs from values already resolved and
 * skips that setup step. Every get call creates a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.ServerSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HybridCustomizePresenterFactory implements Factory {
    private Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider;
    private Provider<GetServerSettingUseCase> getServerSettingUseCaseProvider;
    private Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider;
    private Provider<UpdateFirmwareUseCase> updateFirmwareUseCaseProvider;
    private Provider<AnalyticsHelper> homeDependencyProvider;
    private Provider<UserUtils> happyUserCheckerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<UseCaseHandler> useCaseHandlerProvider;
    private Provider<PortfolioApp> mAppProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<HomeContract.View> viewProvider;
    private Provider<ServerSettingRepository> serverSettingRepositoryProvider;

    /**
     * Only stores the providers; none is resolved until get is called.
     */
    public HybridCustomizePresenterFactory(Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider,
            Provider<GetServerSettingUseCase> getServerSettingUseCaseProvider,
            Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider,
            Provider<UpdateFirmwareUseCase> updateFirmwareUseCaseProvider,
            Provider<AnalyticsHelper> homeDependencyProvider, Provider<UserUtils> happyUserCheckerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider, Provider<PortfolioApp> mAppProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<HomeContract.View> viewProvider,
            Provider<ServerSettingRepository> serverSettingRepositoryProvider) {
        this.deviceUseCaseRouterProvider = deviceUseCaseRouterProvider;
        this.getServerSettingUseCaseProvider = getServerSettingUseCaseProvider;
        this.sendFeedbackUseCaseProvider = sendFeedbackUseCaseProvider;
        this.updateFirmwareUseCaseProvider = updateFirmwareUseCaseProvider;
        this.homeDependencyProvider = homeDependencyProvider;
        this.happyUserCheckerProvider = happyUserCheckerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.mAppProvider = mAppProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.viewProvider = viewProvider;
        this.serverSettingRepositoryProvider = serverSettingRepositoryProvider;
    }

    /**
     * Unlike provideInstance, this does not call setupPresenter, so the caller must run that step
     * if it is needed.
     */
    public static HomePresenter newInstance(HomeContract.View view, SharedPreferencesManager sharedPreferencesManager, DeviceRepository deviceRepository, PortfolioApp portfolioApp, UpdateFirmwareUseCase updateFirmwareUseCase, UseCaseHandler useCaseHandler, DeviceUseCaseRouter deviceUseCaseRouter, GetServerSettingUseCase getServerSettingUseCase, UserUtils happyUserChecker, ServerSettingRepository serverSettingRepository, SendFeedbackUseCase sendFeedbackUseCase, AnalyticsHelper homeDependency) {
        return new HomePresenter(view, sharedPreferencesManager, deviceRepository, portfolioApp, updateFirmwareUseCase, useCaseHandler, deviceUseCaseRouter, getServerSettingUseCase, happyUserChecker, serverSettingRepository, sendFeedbackUseCase, homeDependency);
    }

    public static HomePresenter provideInstance(Provider<HomeContract.View> provider, Provider<SharedPreferencesManager> provider2, Provider<DeviceRepository> provider3, Provider<PortfolioApp> provider4, Provider<UpdateFirmwareUseCase> provider5, Provider<UseCaseHandler> provider6, Provider<DeviceUseCaseRouter> provider7, Provider<GetServerSettingUseCase> provider8, Provider<UserUtils> provider9, Provider<ServerSettingRepository> provider10, Provider<SendFeedbackUseCase> provider11, Provider<AnalyticsHelper> provider12) {
        // Each provider is resolved once per call, in the constructor's parameter order.
        HomePresenter homePresenter = new HomePresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get());
        // setupPresenter runs right after construction, before the presenter reaches any caller.
        HybridCustomizePresenter_MembersInjector.injectPresenter(homePresenter);
        return homePresenter;
    }

    public HomePresenter getHomePresenter() {
        // The stored fields are reordered here to match provideInstance's parameters, which are
        // not in the order this factory's constructor takes them.
        return provideInstance(this.viewProvider, this.mSharedPreferencesManagerProvider, this.deviceRepositoryProvider, this.mAppProvider, this.updateFirmwareUseCaseProvider, this.useCaseHandlerProvider, this.deviceUseCaseRouterProvider, this.getServerSettingUseCaseProvider, this.happyUserCheckerProvider, this.serverSettingRepositoryProvider, this.sendFeedbackUseCaseProvider, this.homeDependencyProvider);
    }

    @Override
    public Object get() {
        // Untyped entry point used by the injection graph; returns a new HomePresenter on every
        // call.
        return getHomePresenter();
    }
}
