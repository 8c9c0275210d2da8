/*
 * Declares two kinds of entry point into the object graph: plus methods that take a screen's
 * module and return the child component built from it, and inject methods that fill an object
 * created elsewhere. Both kinds are overloaded purely by parameter type, so Java picks the method
 * from an argument's static type at compile time. Adding a screen or a target means adding one
 * more overload here that the implementing graph must supply.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.cloudimage.CloudImageHelper;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.news.notifications.NotificationReceiver;
import com.portfolio.platform.receiver.AlarmReceiver;
import com.portfolio.platform.receiver.AppPackageRemoveReceiver;
import com.portfolio.platform.receiver.BootReceiver;
import com.portfolio.platform.receiver.LocaleChangedReceiver;
import com.portfolio.platform.receiver.NetworkChangedReceiver;
import com.portfolio.platform.service.FossilNotificationListenerService;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;
import com.portfolio.platform.service.fcm.FossilFirebaseInstanceIDService;
import com.portfolio.platform.service.fcm.FossilFirebaseMessagingService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.ui.debug.DebugActivity;

/**
 * The program's object graph as its callers see it: plus(module) opens the subcomponent of a
 * screen, inject(target) fills the fields of an app-wide target. ApplicationComponent implements it.
 */
public interface PortfolioComponent {

    /**
     * Each module type can appear in at most one plus method, since Java rejects two overloads
     * with the same parameter type. A further screen that needs its own child component therefore
     * needs its own module class.
     */
    ActiveTimeOverviewCallback plus(ActivityOverviewViews module);

    AlarmActivityInjector plus(AlarmModule module);

    CommuteTimeSettingsDefaultAddressActivityComponent plus(CommuteTimeSettingsDefaultAddressModule module);

    ComplicationSearchActivityComponent plus(ComplicationSearchModule module);

    ElementCallback plus(DashboardViews module);

    DoNotDisturbComponent plus(DndScheduledTimeModule module);

    HeartRateOverviewComponent plus(HeartRateOverviewModule module);

    GoalTrackingComponent plus(GoalTrackingViewsModule module);

    HeartRateDetailComponent plus(HeartRateSummaryViewModule module);

    FindDeviceActivityInjector plus(FindDeviceModule module);

    SearchMicroAppComponent plus(SearchMicroAppPresenterModule module);

    HybridCustomizeEditComponent plus(HybridCustomizeEditModule module);

    CustomizeFragmentComponent plus(DianaCustomizePresenterFactory module);

    NotificationContactsAndAppsAssignedComponent plus(NotificationContactsAndAppsAssignedModule module);

    SearchRingPhoneActivityComponent plus(SearchRingPhoneModule module);

    SearchSecondTimezoneActivityComponent plus(SearchSecondTimezoneModule module);

    SignUpActivityInjector plus(SignUpDependencies module);

    ResultListener plus(SleepOverviewViews module);

    /**
     * An inject target keeps its injectable fields at their defaults, null for references, until
     * this call returns. It must not read them before then, for example in its constructor.
     * Calling inject again on the same object fills them again.
     */
    void inject(CloudImageHelper helper);

    void inject(AlarmHelper helper);

    void inject(WeatherManager weatherManager);

    void inject(BackgroundSyncThread thread);

    /**
     * A subclass of BaseActivity with no overload of its own lands here, because the call is
     * resolved on the static type. Such a subclass is treated only as a BaseActivity.
     */
    void inject(BaseActivity activity);

    void inject(ProfileSetupPresenter profileSetupPresenter);

    void inject(SignUpPresenter signUpPresenter);

    void inject(SyncDevicesUseCase deviceFirmwareHelper);

    void inject(UserUtils happyUserChecker);

    HelpComponent plus(HelpModule module);

    HybridCustomizeCallback plus(ViewProvidersHolder module);

    ActivityScopedInjector plus(EditProfileModule module);

    NotificationDialLandingComponent plus(NotificationDialLandingModule module);

    CategoryEditComponent plus(MicroAppPresenter module);

    MicroAppsComponent plus(MicroAppPresenterModule module);

    void inject(TimeTickReceiver receiver);

    void inject(LoginPresenter loginPresenter);

    /**
     * Android builds the application object itself, so its members can be filled only by this
     * call, not through construction.
     */
    void inject(PortfolioApp application);

    void inject(URLRequestTaskHelper urlRequestTaskHelper);

    void inject(DeviceHelper deviceHelper);

    /**
     * Each receiver or service instance passes itself to its own overload here. A new instance
     * starts unfilled and must be injected again before it reads any injected field.
     */
    void inject(NotificationReceiver notificationReceiver);

    void inject(AlarmReceiver alarmReceiver);

    void inject(AppPackageRemoveReceiver appPackageRemoveReceiver);

    void inject(BootReceiver bootReceiver);

    void inject(LocaleChangedReceiver localeChangedReceiver);

    void inject(NetworkChangedReceiver networkChangedReceiver);

    void inject(FossilNotificationListenerService fossilNotificationListenerService);

    void inject(MFDeviceService mfDeviceService);

    void inject(ComplicationCommuteTimeService commuteTimeService);

    void inject(ComplicationWeatherService weatherWatchAppService);

    void inject(FossilFirebaseInstanceIDService fossilFirebaseInstanceIDService);

    void inject(FossilFirebaseMessagingService fossilFirebaseMessagingService);

    void inject(CommuteTimeService commuteTimeService);

    void inject(DebugActivity debugActivity);

    /**
     * The order of declaration carries no meaning. plus methods for related screens sit apart in
     * the list, and a caller reaches each one only through its module type.
     */
    ActiveTimeDetailComponent plus(ActiveTimeDetailModule module);

    ActiveTimeOverviewComponent plus(ActiveTimeOverviewModule module);

    ActivityDetailComponent plus(ActivityDetailModule module);

    AppNotificationsComponent plus(AppNotificationsModule module);

    CalibrationActivityInjector plus(CalibrationViewModule module);

    CaloriesOverviewComponent plus(CaloriesOverviewViewModule module);

    ChangePasswordSubcomponent plus(ChangePasswordModule module);

    CommuteTimeSettingsActivityComponent plus(CommuteTimeSettingsModule module);

    ConnectedAppsComponent plus(ConnectedAppsViewModule module);

    NotificationCallsAndMessagesInjector plus(ContactGroupModule module);

    DeleteAccountActivityInjector plus(DeleteAccountModule module);

    ExploreWatchInjector plus(ExploreViewModule module);

    UpdateFirmwareComponent plus(UpdateFirmwareModule module);

    ForgotPasswordInjector plus(ForgotPasswordViewModule module);

    ProfileGoalEditActivitySubcomponent plus(GoalModule module);

    HeightWeightComponent plus(HeightWeightViewModule module);

    TroubleshootingActivityInjector plus(TroubleshootingModule module);

    PermissionActivityInjector plus(ItemListModule module);

    LoginComponent plus(LoginModule module);

    NotificationContactsComponent plus(NotificationContactsModule module);

    NotificationSettingsCallback plus(NotificationSettingsModule module);

    NotificationWatchRemindersActivityInjector plus(NotificationWatchRemindersViewModule module);

    SecondaryRemindersInjector plus(NudgeTimeModule module);

    PairingInstructionsComponent plus(PairingInstructionsModule module);

    PairingComponent plus(PairingModule module);

    PreferredUnitSubcomponent plus(PreferredUnitModule module);

    ProfileOptInSubcomponent plus(ProfileOptInModule module);

    ProfileSetupComponent plus(ProfileSetupViewModule module);

    EmailOtpVerificationComponent plus(SignUpModule module);

    SplashScreenComponent plus(SplashModule module);

    HomeComponent plus(ViewModule module);

    WatchAppComponent plus(WatchAppsModule module);

    WatchFaceComponent plus(WatchFaceListModule module);

    WatchSettingComponent plus(WatchSettingModule module);

    WelcomeComponent plus(WelcomeModule module);

    WatchAppSearchSubcomponent plus(WatchAppSearchModule module);

    WeatherSettingSubcomponent plus(WeatherSettingModule module);

    PresenterCallback plus(ComplicationsViewHolder module);

    /**
     * PresetViewParams and ComplicationsViewHolder are passed as modules like the rest; the
     * parameter type alone selects which child component is returned.
     */
    CustomizeEditActivityComponent plus(PresetViewParams module);

    HybridAppComponent plus(NotificationHybridAppModule module);

    NotificationHybridContactComponent plus(NotificationHybridContactModule module);

    NotificationHybridEveryoneInjector plus(NotificationHybridEveryoneModule module);

    AboutComponent plus(AboutModule module);

    ReplaceBatteryActivitySubcomponent plus(BatteryModule module);

    SleepDetailInjector plus(SleepDayViewModule module);

    CaloriesDetailComponent plus(CaloriesDetailModule module);

    GoalTrackingDetailInjector plus(GoalTrackingViewModule module);
}
