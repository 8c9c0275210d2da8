/*
 * Fills the dependency fields of a PortfolioApp from Dagger providers. The constructor stores one
 * Provider per dependency, and injectMembers hands the app to injectAllFields, which calls get()
 * on each provider once and writes the result through the matching static setter. The static
 * setters assign straight into the app's fields and can also be called alone to set a single
 * dependency. Nothing is fetched until injection time, and each injection pass asks every provider
 * again.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.GuestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implementing Dagger's MembersInjector lets code that holds a MembersInjector<PortfolioApp> fill
 * an already constructed app without knowing the concrete dependency list.
 */
public final class PortfolioAppMembersInjector implements MembersInjector<PortfolioApp> {

    /**
     * There is one provider for each PortfolioApp field this class fills. Each is read exactly
     * once per injectAllFields call, and none is reassigned after construction.
     */
    private Provider<WatchFaceRepository>          watchFaceRepositoryProvider;
    private Provider<SummariesRepository>          summariesRepositoryProvider;
    private Provider<SleepSummariesRepository>     sleepSummariesRepositoryProvider;
    private Provider<AlarmHelper>                  alarmHelperProvider;
    private Provider<GuestApiService>              guestApiServiceProvider;
    private Provider<UseCaseHandler>        useCaseHandlerProvider;
    private Provider<DeleteLogoutUserUseCase>      deleteLogoutUserUseCaseProvider;
    private Provider<AnalyticsHelper>              analyticsHelperProvider;
    private Provider<ApplicationEventListener>     applicationEventListenerProvider;
    private Provider<DeviceRepository>             deviceRepositoryProvider;
    private Provider<DianaPresetRepository>        dianaPresetRepositoryProvider;
    private Provider<ProvidingWorkerFactory>       providingWorkerFactoryProvider;
    private Provider<WatchLocalizationRepository>  watchLocalizationRepositoryProvider;
    private Provider<UaCloudManager>               uaCloudManagerProvider;
    private Provider<ApiServiceV2>                 mApiServiceProvider;
    private Provider<AppExecutors>                 mAppExecutorsProvider;
    /**
     * This provider is typed as ActivityStepHelper but named for fitness; it feeds
     * setFitnessHelper, which writes mFitnessHelper on the app.
     */
    private Provider<ActivityStepHelper>           mFitnessHelperProvider;
    private Provider<UserRepository>               mUserRepositoryProvider;
    private Provider<SharedPreferencesManager>     sharedPreferencesManagerProvider;

    /**
     * The constructor stores the providers without null checks or calls to get(), so building the
     * injector is cheap. A null provider only shows up as a NullPointerException when
     * injectAllFields reaches it.
     */
    public PortfolioAppMembersInjector(
            Provider<WatchFaceRepository> watchFaceRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
            Provider<AlarmHelper> alarmHelperProvider,
            Provider<GuestApiService> guestApiServiceProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider,
            Provider<DeleteLogoutUserUseCase> deleteLogoutUserUseCaseProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<ApplicationEventListener> applicationEventListenerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<DianaPresetRepository> dianaPresetRepositoryProvider,
            Provider<ProvidingWorkerFactory> providingWorkerFactoryProvider,
            Provider<WatchLocalizationRepository> watchLocalizationRepositoryProvider,
            Provider<UaCloudManager> uaCloudManagerProvider,
            Provider<ApiServiceV2> mApiServiceProvider,
            Provider<AppExecutors> mAppExecutorsProvider,
            Provider<ActivityStepHelper> mFitnessHelperProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.watchFaceRepositoryProvider = watchFaceRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.alarmHelperProvider = alarmHelperProvider;
        this.guestApiServiceProvider = guestApiServiceProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.deleteLogoutUserUseCaseProvider = deleteLogoutUserUseCaseProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.applicationEventListenerProvider = applicationEventListenerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.dianaPresetRepositoryProvider = dianaPresetRepositoryProvider;
        this.providingWorkerFactoryProvider = providingWorkerFactoryProvider;
        this.watchLocalizationRepositoryProvider = watchLocalizationRepositoryProvider;
        this.uaCloudManagerProvider = uaCloudManagerProvider;
        this.mApiServiceProvider = mApiServiceProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mFitnessHelperProvider = mFitnessHelperProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Each static setter writes one field of the given app directly and overwrites any earlier
     * value without checks; the field must be reachable from this package for the assignment to
     * compile. A null instance throws NullPointerException, and a null value is stored as null.
     */
    public static void setAppExecutors(PortfolioApp instance, AppExecutors appExecutors) {
        instance.mAppExecutors = appExecutors;
    }

    public static void setUseCaseHandler(PortfolioApp instance, UseCaseHandler useCaseHandler) {
        instance.mUseCaseHandler = useCaseHandler;
    }

    public static void setAlarmHelper(PortfolioApp instance, AlarmHelper alarmHelper) {
        instance.mAlarmHelper = alarmHelper;
    }

    public static void setAnalyticsHelper(PortfolioApp instance, AnalyticsHelper analyticsHelper) {
        instance.mAnalyticsHelper = analyticsHelper;
    }

    public static void setFitnessHelper(PortfolioApp instance, ActivityStepHelper activityStepHelper) {
        instance.mFitnessHelper = activityStepHelper;
    }

    public static void setSharedPreferencesManager(PortfolioApp instance, SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void setDeleteLogoutUserUseCase(PortfolioApp instance, DeleteLogoutUserUseCase deleteLogoutUserUseCase) {
        instance.mDeleteLogoutUserUseCase = deleteLogoutUserUseCase;
    }

    public static void setUaCloudManager(PortfolioApp instance, UaCloudManager uaCloudManager) {
        instance.mUaCloudManager = uaCloudManager;
    }

    public static void setProvidingWorkerFactory(PortfolioApp instance, ProvidingWorkerFactory providingWorkerFactory) {
        instance.mProvidingWorkerFactory = providingWorkerFactory;
    }

    public static void setApplicationEventListener(PortfolioApp instance, ApplicationEventListener applicationEventListener) {
        instance.mApplicationEventListener = applicationEventListener;
    }

    public static void setDeviceRepository(PortfolioApp instance, DeviceRepository deviceRepository) {
        instance.mDeviceRepository = deviceRepository;
    }

    public static void setDianaPresetRepository(PortfolioApp instance, DianaPresetRepository dianaPresetRepository) {
        instance.mDianaPresetRepository = dianaPresetRepository;
    }

    public static void setSleepSummariesRepository(PortfolioApp instance, SleepSummariesRepository sleepSummariesRepository) {
        instance.mSleepSummariesRepository = sleepSummariesRepository;
    }

    public static void setSummariesRepository(PortfolioApp instance, SummariesRepository summariesRepository) {
        instance.mSummariesRepository = summariesRepository;
    }

    public static void setUserRepository(PortfolioApp instance, UserRepository userRepository) {
        instance.mUserRepository = userRepository;
    }

    public static void setWatchFaceRepository(PortfolioApp instance, WatchFaceRepository watchFaceRepository) {
        instance.mWatchFaceRepository = watchFaceRepository;
    }

    public static void setWatchLocalizationRepository(PortfolioApp instance, WatchLocalizationRepository watchLocalizationRepository) {
        instance.mWatchLocalizationRepository = watchLocalizationRepository;
    }

    public static void setApiService(PortfolioApp instance, ApiServiceV2 apiService) {
        instance.mApiService = apiService;
    }

    public static void setGuestApiService(PortfolioApp instance, GuestApiService guestApiService) {
        instance.mGuestApiService = guestApiService;
    }

    /**
     * This is Dagger's entry point. It adds nothing to injectAllFields, so both fill the same
     * fields in the same order.
     */
    @Override
    public void injectMembers(PortfolioApp instance) {
        injectAllFields(instance);
    }

    /**
     * Calls get() and the matching setter for all 19 providers, one after another on the calling
     * thread. If a provider throws, the fields set before it keep their new values and the ones
     * after it keep what they held before, so the app can be left partly injected. Calling it
     * again replaces every field with what the providers return at that time, which may be new
     * objects for unscoped bindings.
     */
    public void injectAllFields(PortfolioApp instance) {
        // Shared preferences and the user repository are set first and the watch face repository
        // last. Nothing here reads a field back, so this order only decides which fields are
        // already set if a later provider throws.
        setSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        setUserRepository(instance, mUserRepositoryProvider.get());
        setSummariesRepository(instance, summariesRepositoryProvider.get());
        setSleepSummariesRepository(instance, sleepSummariesRepositoryProvider.get());
        setAlarmHelper(instance, alarmHelperProvider.get());
        setGuestApiService(instance, guestApiServiceProvider.get());
        // Each get() may build its dependency on demand, so the cost of constructing a dependency
        // is paid here, during injection, rather than in the constructor.
        setAppExecutors(instance, mAppExecutorsProvider.get());
        setApiService(instance, mApiServiceProvider.get());
        setUseCaseHandler(instance, useCaseHandlerProvider.get());
        setDeleteLogoutUserUseCase(instance, deleteLogoutUserUseCaseProvider.get());
        setAnalyticsHelper(instance, analyticsHelperProvider.get());
        setApplicationEventListener(instance, applicationEventListenerProvider.get());
        setDeviceRepository(instance, deviceRepositoryProvider.get());
        setFitnessHelper(instance, mFitnessHelperProvider.get());
        setDianaPresetRepository(instance, dianaPresetRepositoryProvider.get());
        setProvidingWorkerFactory(instance, providingWorkerFactoryProvider.get());
        setWatchLocalizationRepository(instance, watchLocalizationRepositoryProvider.get());
        setUaCloudManager(instance, uaCloudManagerProvider.get());
        setWatchFaceRepository(instance, watchFaceRepositoryProvider.get());
    }
}
