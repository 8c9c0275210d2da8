/*
 * The constructor keeps seven providers, and createInstance hands them to createPresenter.
 * createPresenter resolves them into UpdateFirmwarePresenter's constructor, then runs the members
 * injector so that setView runs on the new presenter. get is the Dagger entry point and always
 * takes that path; newInstance is the only path that leaves setView out. The fields are written
 * only in the constructor, so which objects a get receives depends on how each provider scopes its
 * value.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that produces UpdateFirmwarePresenter. Every get() builds a new instance from the
 * seven providers; nothing is cached.
 */
public final class UpdateFirmwarePresenterFactory implements Factory<UpdateFirmwarePresenter> {
    /**
     * The providers are listed in the same order the presenter constructor takes its arguments.
     */
    public UpdateFirmwarePresenterFactory(Provider<OtaUpdateFirmwareContract.ExploreView> viewProvider, Provider<DeviceRepository> deviceRepositoryProvider,
                                    Provider<UserRepository> mUserRepositoryProvider, Provider<DeviceUseCaseRouter> trackerProvider,
                                    Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider, Provider<UpdateFirmwareUseCase> localSourceProvider, Provider<DownloadFirmwareByDeviceModelUsecase> exploreRepositoryProvider) {
        // Each provider is stored as given, with no null check. A null provider fails only when
        // get reaches its get call.
        this.viewProvider = viewProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.localSourceProvider = localSourceProvider;
        this.exploreRepositoryProvider = exploreRepositoryProvider;
    }

    /**
     * Declared below the constructor, but the constructor body still assigns the fields, so they
     * are set before any get can run.
     */
    private Provider<OtaUpdateFirmwareContract.ExploreView> viewProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<DeviceUseCaseRouter> trackerProvider;

    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UpdateFirmwareUseCase> localSourceProvider;

    private Provider<DownloadFirmwareByDeviceModelUsecase> exploreRepositoryProvider;

    /**
     * Passes the fields in the order createPresenter's parameters expect. All seven provider types
     * differ, so passing them in the wrong order fails to compile.
     */
    public UpdateFirmwarePresenter createInstance() {
        return createPresenter(
                this.viewProvider,
                this.deviceRepositoryProvider,
                this.mUserRepositoryProvider,
                this.trackerProvider,
                this.mSharedPreferencesManagerProvider,
                this.localSourceProvider,
                this.exploreRepositoryProvider);

    }

    /**
     * Direct constructor call. Unlike createPresenter, it does not call setView.
     */
    public static UpdateFirmwarePresenter newInstance(OtaUpdateFirmwareContract.ExploreView view, DeviceRepository deviceRepository,
                                                      UserRepository userRepository,
                                                      DeviceUseCaseRouter deviceUseCaseRouter,
                                                      SharedPreferencesManager mSharedPreferencesManager,
                                                      UpdateFirmwareUseCase localSource,
                                                      DownloadFirmwareByDeviceModelUsecase exploreRepository) {
        // Used by callers that already hold resolved dependencies. A caller that wants setView
        // applied has to run UpdateFirmwarePresenterMembersInjector on the result.
        return new UpdateFirmwarePresenter(view, deviceRepository, userRepository, deviceUseCaseRouter,
                mSharedPreferencesManager, localSource, exploreRepository);
    }

    /**
     * Resolves every provider exactly once, in constructor order. It builds the presenter and then
     * calls setView through UpdateFirmwarePresenterMembersInjector before returning it.
     */
    public static UpdateFirmwarePresenter createPresenter(Provider<OtaUpdateFirmwareContract.ExploreView> viewProvider, Provider<DeviceRepository> deviceRepository,
                                                          Provider<UserRepository> mUserRepository, Provider<DeviceUseCaseRouter> trackerProvider,
                                                          Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
                                                          Provider<UpdateFirmwareUseCase> localSourceProvider, Provider<DownloadFirmwareByDeviceModelUsecase> exploreRepositoryProvider) {
        // Arguments are evaluated left to right. A provider that throws stops the build before any
        // later provider is asked and before a presenter exists.
        UpdateFirmwarePresenter presenter = new UpdateFirmwarePresenter(
                viewProvider.get(),
                deviceRepository.get(),
                mUserRepository.get(),
                trackerProvider.get(),
                mSharedPreferencesManagerProvider.get(),
                localSourceProvider.get(),
                exploreRepositoryProvider.get());
        // Runs only after construction, so all seven constructor arguments are in place when
        // setView is called.
        UpdateFirmwarePresenterMembersInjector.initPresenter(presenter);
        // A new presenter on each call; the factory keeps no reference to it.
        return presenter;


    }

    /**
     * Delegates to createInstance, so Dagger and direct callers share one construction path.
     */
    @Override
    public UpdateFirmwarePresenter get() {
        return createInstance();
    }


}
