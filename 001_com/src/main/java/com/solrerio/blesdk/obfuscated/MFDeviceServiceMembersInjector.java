/*
 * Dagger members injector for MFDeviceService. The constructor stores 22 providers. injectMembers
 * routes through injectFields, which pulls one value from each provider and hands it to a static
 * setter that writes the matching service field. The setters take plain values, so other code can
 * assign a single field without this class. Injection runs through the repositories first, then
 * executors, helpers and the application object, and ends with the fitness helper.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.service.MFDeviceService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFDeviceServiceMembersInjector implements MembersInjector<MFDeviceService> {
    /**
     * Field order here follows the constructor parameter order. The last three providers are
     * declared at the bottom of the class.
     */
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Feeds mActivitiesRepository. The m prefix on a provider does not predict the field name:
     * summariesRepositoryProvider, for example, feeds mSummariesRepository.
     */
    private Provider<ActivitiesRepository> mActivitiesRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    /**
     * The hybrid preset, micro app, heart-rate, workout, alarm, third-party and watch-app fields
     * on the service have no m prefix, unlike the user, sleep, fitness and goal fields.
     */
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<FitnessDataRepository> fitnessDataRepositoryProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    /**
     * Supplies the AppExecutors stored in mAppExecutors.
     */
    private Provider<AppExecutors> mAppExecutorsProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    /**
     * Supplies the application object, which is stored in the service's mApp field.
     */
    private Provider<PortfolioApp> mAppProvider;
    /**
     * Supplies an AnalyticsHelper that lands in the eventTracking field, so search by type as well
     * as by name when tracing analytics calls.
     */
    private Provider<AnalyticsHelper> eventTrackingProvider;
    private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until injection. A
     * null provider is only noticed when injectFields calls get() on it and throws
     * NullPointerException. There is one parameter per field that injectFields fills. Adding a
     * dependency means adding a field, a parameter, an assignment, a setter and a call in
     * injectFields.
     */
    public MFDeviceServiceMembersInjector(
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<ActivitiesRepository> mActivitiesRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider,
            Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<HybridPresetRepository> hybridPresetRepositoryProvider,
            Provider<MicroAppRepository> microAppRepositoryProvider,
            Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider,
            Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider,
            Provider<FitnessDataRepository> fitnessDataRepositoryProvider,
            Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<AppExecutors> mAppExecutorsProvider,
            Provider<AlarmHelper> alarmHelperProvider,
            Provider<PortfolioApp> mAppProvider,
            Provider<AnalyticsHelper> eventTrackingProvider,
            Provider<ThirdPartyRepository> thirdPartyRepositoryProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<WatchAppHelper> watchAppHelperProvider,
            Provider<ActivityStepHelper> mFitnessHelperProvider) {
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.sleepSessionsRepositoryProvider = sleepSessionsRepositoryProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.hybridPresetRepositoryProvider = hybridPresetRepositoryProvider;
        this.microAppRepositoryProvider = microAppRepositoryProvider;
        this.heartRateSampleRepositoryProvider = heartRateSampleRepositoryProvider;
        this.heartRateSummaryRepositoryProvider = heartRateSummaryRepositoryProvider;
        this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
        this.fitnessDataRepositoryProvider = fitnessDataRepositoryProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.alarmHelperProvider = alarmHelperProvider;
        this.mAppProvider = mAppProvider;
        this.eventTrackingProvider = eventTrackingProvider;
        this.thirdPartyRepositoryProvider = thirdPartyRepositoryProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.watchAppHelperProvider = watchAppHelperProvider;
        this.mFitnessHelperProvider = mFitnessHelperProvider;
    }

    @Override
    public void injectMembers(MFDeviceService mFDeviceService) {
        // Exists to satisfy MembersInjector; all of the work is in injectFields.
        injectFields(mFDeviceService);
    }

    /**
     * Each get() runs just before its setter. A provider that throws leaves the fields after it
     * unset, while the earlier ones stay assigned. Calling this twice replaces every field with
     * new provider results, which are new objects for unscoped bindings and the same objects for
     * scoped ones.
     */
    public void injectFields(MFDeviceService mFDeviceService) {
        injectSharedPreferencesManager(mFDeviceService, mSharedPreferencesManagerProvider.get());
        injectDeviceRepository(mFDeviceService, deviceRepositoryProvider.get());
        injectActivitiesRepository(mFDeviceService, mActivitiesRepositoryProvider.get());
        injectSummariesRepository(mFDeviceService, summariesRepositoryProvider.get());
        injectSleepSessionsRepository(mFDeviceService, sleepSessionsRepositoryProvider.get());
        injectSleepSummariesRepository(mFDeviceService, sleepSummariesRepositoryProvider.get());
        injectUserRepository(mFDeviceService, mUserRepositoryProvider.get());
        injectHybridPresetRepository(mFDeviceService, hybridPresetRepositoryProvider.get());
        injectMicroAppRepository(mFDeviceService, microAppRepositoryProvider.get());
        injectHeartRateSampleRepository(mFDeviceService, heartRateSampleRepositoryProvider.get());
        injectHeartRateSummaryRepository(mFDeviceService, heartRateSummaryRepositoryProvider.get());
        injectWorkoutSessionRepository(mFDeviceService, workoutSessionRepositoryProvider.get());
        injectFitnessDataRepository(mFDeviceService, fitnessDataRepositoryProvider.get());
        injectGoalTrackingRepository(mFDeviceService, goalTrackingRepositoryProvider.get());
        injectAppExecutors(mFDeviceService, mAppExecutorsProvider.get());
        injectAlarmHelper(mFDeviceService, alarmHelperProvider.get());
        injectApp(mFDeviceService, mAppProvider.get());
        injectEventTracking(mFDeviceService, eventTrackingProvider.get());
        injectThirdPartyRepository(mFDeviceService, thirdPartyRepositoryProvider.get());
        injectNotificationHelper(mFDeviceService, notificationHelperProvider.get());
        injectWatchAppHelper(mFDeviceService, watchAppHelperProvider.get());
        injectFitnessHelper(mFDeviceService, mFitnessHelperProvider.get());
    }

    /**
     * Each static setter writes one service field directly, with no null check. Because this class
     * is in a different package from MFDeviceService, those fields have to stay public for the
     * setters to compile.
     */
    public static void injectSharedPreferencesManager(MFDeviceService mFDeviceService, SharedPreferencesManager sharedPreferencesManager) {
        mFDeviceService.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectDeviceRepository(MFDeviceService mFDeviceService, DeviceRepository deviceRepository) {
        mFDeviceService.deviceRepository = deviceRepository;
    }

    public static void injectActivitiesRepository(MFDeviceService mFDeviceService, ActivitiesRepository activitiesRepository) {
        mFDeviceService.mActivitiesRepository = activitiesRepository;
    }

    /**
     * The parameter summariesRepository is written to the m-prefixed field mSummariesRepository.
     */
    public static void injectSummariesRepository(MFDeviceService mFDeviceService, SummariesRepository summariesRepository) {
        mFDeviceService.mSummariesRepository = summariesRepository;
    }

    public static void injectSleepSessionsRepository(MFDeviceService mFDeviceService, SleepSessionsRepository sleepSessionsRepository) {
        mFDeviceService.mSleepSessionsRepository = sleepSessionsRepository;
    }

    public static void injectSleepSummariesRepository(MFDeviceService mFDeviceService, SleepSummariesRepository sleepSummariesRepository) {
        mFDeviceService.mSleepSummariesRepository = sleepSummariesRepository;
    }

    public static void injectUserRepository(MFDeviceService mFDeviceService, UserRepository userRepository) {
        mFDeviceService.mUserRepository = userRepository;
    }

    /**
     * These setters write fields whose names match their parameters, with no m prefix.
     */
    public static void injectHybridPresetRepository(MFDeviceService mFDeviceService, HybridPresetRepository hybridPresetRepository) {
        mFDeviceService.hybridPresetRepository = hybridPresetRepository;
    }

    public static void injectMicroAppRepository(MFDeviceService mFDeviceService, MicroAppRepository microAppRepository) {
        mFDeviceService.microAppRepository = microAppRepository;
    }

    public static void injectHeartRateSampleRepository(MFDeviceService mFDeviceService, HeartRateSampleRepository heartRateSampleRepository) {
        mFDeviceService.heartRateSampleRepository = heartRateSampleRepository;
    }

    public static void injectHeartRateSummaryRepository(MFDeviceService mFDeviceService, HeartRateSummaryRepository heartRateSummaryRepository) {
        mFDeviceService.heartRateSummaryRepository = heartRateSummaryRepository;
    }

    public static void injectWorkoutSessionRepository(MFDeviceService mFDeviceService, WorkoutSessionRepository workoutSessionRepository) {
        mFDeviceService.workoutSessionRepository = workoutSessionRepository;
    }

    public static void injectFitnessDataRepository(MFDeviceService mFDeviceService, FitnessDataRepository fitnessDataRepository) {
        // Writes mFitnessDataRepository. This is a separate field from mFitnessHelper, which is
        // set by injectFitnessHelper.
        mFDeviceService.mFitnessDataRepository = fitnessDataRepository;
    }

    public static void injectGoalTrackingRepository(MFDeviceService mFDeviceService, GoalTrackingRepository goalTrackingRepository) {
        mFDeviceService.mGoalTrackingRepository = goalTrackingRepository;
    }

    public static void injectAppExecutors(MFDeviceService mFDeviceService, AppExecutors appExecutors) {
        mFDeviceService.mAppExecutors = appExecutors;
    }

    public static void injectAlarmHelper(MFDeviceService mFDeviceService, AlarmHelper alarmHelper) {
        mFDeviceService.alarmHelper = alarmHelper;
    }

    /**
     * The parameter app is written to mApp. The value comes from mAppProvider in injectFields.
     */
    public static void injectApp(MFDeviceService mFDeviceService, PortfolioApp app) {
        mFDeviceService.mApp = app;
    }

    /**
     * An AnalyticsHelper is written to eventTracking.
     */
    public static void injectEventTracking(MFDeviceService mFDeviceService, AnalyticsHelper eventTracking) {
        mFDeviceService.eventTracking = eventTracking;
    }

    public static void injectThirdPartyRepository(MFDeviceService mFDeviceService, ThirdPartyRepository thirdPartyRepository) {
        mFDeviceService.thirdPartyRepository = thirdPartyRepository;
    }

    /**
     * The field named notificationHelper receives a NotificationHelper, so search by the type as
     * well as by the name when tracing its use.
     */
    public static void injectNotificationHelper(MFDeviceService mFDeviceService, NotificationHelper notificationHelper) {
        mFDeviceService.notificationHelper = notificationHelper;
    }

    public static void injectWatchAppHelper(MFDeviceService mFDeviceService, WatchAppHelper watchAppHelper) {
        mFDeviceService.watchAppHelper = watchAppHelper;
    }

    /**
     * An ActivityStepHelper is stored in mFitnessHelper, so the type name and the field name
     * differ.
     */
    public static void injectFitnessHelper(MFDeviceService mFDeviceService, ActivityStepHelper fitnessHelper) {
        mFDeviceService.mFitnessHelper = fitnessHelper;
    }

    /**
     * Takes the use case directly from its caller. This class keeps no provider of this type, and
     * the value is written to mEncryptValueKeyStoreUseCase.
     */
    public static void injectEncryptValueKeyStoreUseCase(MFDeviceService mFDeviceService, EncryptValueKeyStoreUseCase encryptValueKeyStoreUseCase) {
        mFDeviceService.mEncryptValueKeyStoreUseCase = encryptValueKeyStoreUseCase;
    }

    /**
     * Takes the use case directly from its caller. This class keeps no provider of this type, and
     * the value is written to mVerifySecretKeyUseCase.
     */
    public static void injectVerifySecretKeyUseCase(MFDeviceService mFDeviceService, VerifySecretKeyUseCase verifySecretKeyUseCase) {
        mFDeviceService.mVerifySecretKeyUseCase = verifySecretKeyUseCase;
    }

    /**
     * These three providers are declared after the methods but are assigned in the constructor
     * like the others, and injectFields uses them last.
     */
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<WatchAppHelper> watchAppHelperProvider;
    private Provider<ActivityStepHelper> mFitnessHelperProvider;
}
