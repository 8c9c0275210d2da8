/*
 * Builds HomeProfilePresenter instances for the injection graph from nine providers. get passes
 * every stored provider to provideInstance, which calls each provider once, constructs the
 * presenter and then has it attach to its view through BestPresenterMembersInjector. newInstance
 * builds from ready values and skips that attach step. Each get call yields a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeProfilePresenter_Factory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters; the
     * constructor maps them by position, with the view first and the logout use case last.
     */
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<DeleteLogoutUserUseCase> deleteLogoutUserUseCaseProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<GetUserUseCase> getUserUseCaseProvider;
    private Provider<UpdateUserUseCase> updateUserUseCaseProvider;
    private Provider<ActivityBestContract.ActivityBestView> viewProvider;
    private Provider<PortfolioApp> mAppProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Parameter order matters: view, app, the get-user and update-user use cases, device, user,
     * summaries, sleep summaries and the logout use case, matching the presenter constructor's
     * order.
     */
    public HomeProfilePresenter_Factory(Provider<ActivityBestContract.ActivityBestView> provider, Provider<PortfolioApp> provider2, Provider<GetUserUseCase> provider3, Provider<UpdateUserUseCase> provider4, Provider<DeviceRepository> provider5, Provider<UserRepository> provider6, Provider<SummariesRepository> provider7, Provider<SleepSummariesRepository> provider8, Provider<DeleteLogoutUserUseCase> provider9) {
        this.viewProvider = provider;
        this.mAppProvider = provider2;
        this.getUserUseCaseProvider = provider3;
        this.updateUserUseCaseProvider = provider4;
        this.deviceRepositoryProvider = provider5;
        this.mUserRepositoryProvider = provider6;
        this.summariesRepositoryProvider = provider7;
        this.sleepSummariesRepositoryProvider = provider8;
        this.deleteLogoutUserUseCaseProvider = provider9;
    }

    /**
     * Returns a presenter that has not attached to its view; a caller using this must trigger the
     * attach itself, for example through BestPresenterMembersInjector.
     */
    public static HomeProfilePresenter newInstance(ActivityBestContract.ActivityBestView activityBestView, PortfolioApp portfolioApp, GetUserUseCase getUserUseCase, UpdateUserUseCase updateUserUseCase, DeviceRepository deviceRepository, UserRepository userRepository, SummariesRepository summariesRepository, SleepSummariesRepository sleepSummariesRepository, DeleteLogoutUserUseCase deleteLogoutUserUseCase) {
        return new HomeProfilePresenter(activityBestView, portfolioApp, getUserUseCase, updateUserUseCase, deviceRepository, userRepository, summariesRepository, sleepSummariesRepository, deleteLogoutUserUseCase);
    }

    public static HomeProfilePresenter provideInstance(Provider<ActivityBestContract.ActivityBestView> provider, Provider<PortfolioApp> provider2, Provider<GetUserUseCase> provider3, Provider<UpdateUserUseCase> provider4, Provider<DeviceRepository> provider5, Provider<UserRepository> provider6, Provider<SummariesRepository> provider7, Provider<SleepSummariesRepository> provider8, Provider<DeleteLogoutUserUseCase> provider9) {
        // The providers are called in parameter order, view first, so any side effects of the
        // providers run in that order before construction.
        HomeProfilePresenter homeProfilePresenter = new HomeProfilePresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
        // The attach runs only after the constructor has finished, so the presenter is fully built
        // before the view can hold it.
        BestPresenterMembersInjector.injectPresenter(homeProfilePresenter);
        return homeProfilePresenter;
    }

    @Override
    public HomeProfilePresenter get() {
        return provideInstance(this.viewProvider, this.mAppProvider, this.getUserUseCaseProvider, this.updateUserUseCaseProvider, this.deviceRepositoryProvider, this.mUserRepositoryProvider, this.summariesRepositoryProvider, this.sleepSummariesRepositoryProvider, this.deleteLogoutUserUseCaseProvider);
    }
}
