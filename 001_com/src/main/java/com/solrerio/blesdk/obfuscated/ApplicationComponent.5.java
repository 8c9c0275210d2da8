package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity;
import com.portfolio.platform.uirenew.home.customize.hybrid.search.SearchMicroAppActivity;
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;
import com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity;
import com.portfolio.platform.uirenew.home.profile.goal.ProfileGoalEditActivity;
import com.portfolio.platform.uirenew.home.profile.opt.ProfileOptInActivity;
import com.portfolio.platform.uirenew.home.profile.password.ProfileChangePasswordActivity;
import com.portfolio.platform.uirenew.home.profile.unit.PreferredUnitActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.uirenew.permission.PermissionActivity;
import com.portfolio.platform.uirenew.signup.SignUpActivity;

import javax.inject.Provider;

/**
 * Dependency injection component; its nested injectors wire screens with their presenters.
 */
public final class ApplicationComponent implements PortfolioComponent {
    /**
     * The nested injectors read these providers through get() each time a screen is injected, not
     * when an injector is created. Each provider must be assigned before the first inject call, or
     * that call throws NullPointerException.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<LoginHelper> loginHelperProvider;
    private Provider<CustomizeRealDataDao> customizeRealDataDaoProvider;
    private Provider<AuthApiUserService> authApiUserServiceProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<LoginTracker> loginTrackerProvider;
    private Provider<LoginValidator> loginValidatorProvider;
    private Provider<AuthToken> authTokenProvider;
    private Provider<WorkoutDao> workoutDaoProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<RemindersSettingsDatabase> remindersSettingsDatabaseProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Nested injectors are inner, non-static classes, so they read the enclosing component's
     * providers directly. Their private constructors mean only ApplicationComponent can create
     * them.
     */
    final class ReplaceBatteryInjector implements ReplaceBatteryActivitySubcomponent {
        private BatteryModule module;

        /**
         * The module passes through gmc.checkNotNull in setModule before any presenter is built
         * from it.
         */
        private ReplaceBatteryInjector(BatteryModule module) {
            setModule(module);
        }

        /**
         * The five base fields are set before the presenter. UserInjector.inject is overloaded and
         * resolved by argument type. A new Analytics is constructed on every injection, so two
         * screens never share one. Whether provider values are shared depends on how each provider
         * is bound.
         */
        private ReplaceBatteryActivity injectReplaceBatteryActivity(ReplaceBatteryActivity replaceBatteryActivity) {
            UserInjector.inject(replaceBatteryActivity, userRepositoryProvider.get());
            UserInjector.inject(replaceBatteryActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(replaceBatteryActivity, deviceRepositoryProvider.get());
            UserInjector.inject(replaceBatteryActivity, authTokenProvider.get());
            UserInjector.inject(replaceBatteryActivity, new Analytics());
            ReplaceBatteryActivityMembersInjector.injectPresenter(replaceBatteryActivity, createPresenter());
            return replaceBatteryActivity;
        }

        /**
         * The view comes from the module captured at construction. Each call yields a separate
         * presenter.
         */
        private BatteryPresenter createPresenter() {
            return injectBatteryPresenter(BatteryPresenterFactory.create(BatteryModuleProvideViewFactory.provideView(module)));
        }

        /**
         * Members injection runs after the factory has built the presenter and before the activity
         * receives it.
         */
        private BatteryPresenter injectBatteryPresenter(BatteryPresenter presenter) {
            BatteryPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(BatteryModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ReplaceBatteryActivity arg0) {
            injectReplaceBatteryActivity(arg0);
        }
    }

    final class ProfileGoalEditInjector implements ProfileGoalEditActivitySubcomponent {
        private GoalModule module;

        private ProfileGoalEditInjector(GoalModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the goal-editing presenter.
         */
        private ProfileGoalEditActivity injectProfileGoalEditActivity(ProfileGoalEditActivity profileGoalEditActivity) {
            UserInjector.inject(profileGoalEditActivity, userRepositoryProvider.get());
            UserInjector.inject(profileGoalEditActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(profileGoalEditActivity, deviceRepositoryProvider.get());
            UserInjector.inject(profileGoalEditActivity, authTokenProvider.get());
            UserInjector.inject(profileGoalEditActivity, new Analytics());
            ProfileGoalEditActivityMembersInjector.injectPresenter(profileGoalEditActivity, createPresenter());
            return profileGoalEditActivity;
        }

        /**
         * Combines the module's view with the three summary and tracking repositories and the user
         * repository. Argument order follows ProfileGoalPresenterFactory.create.
         */
        private ProfileGoalEditPresenter createPresenter() {
            return injectProfileGoalEditPresenter(
                    ProfileGoalPresenterFactory.create(
                            GoalModuleProvideViewFactory.provideViewNonNull(module),
                            summariesRepositoryProvider.get(),
                            sleepSummariesRepositoryProvider.get(),
                            goalTrackingRepositoryProvider.get(),
                            userRepositoryProvider.get()));
        }

        /**
         * ScreenMembersInjector.initialize runs on the fully constructed presenter before it is
         * returned.
         */
        private ProfileGoalEditPresenter injectProfileGoalEditPresenter(ProfileGoalEditPresenter presenter) {
            ScreenMembersInjector.initialize(presenter);
            return presenter;
        }

        private void setModule(GoalModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ProfileGoalEditActivity arg0) {
            injectProfileGoalEditActivity(arg0);
        }
    }

    final class SleepDetailActivityInjector implements SleepDetailInjector {
        private SleepDayViewModule module;

        private SleepDetailActivityInjector(SleepDayViewModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the sleep-detail presenter.
         */
        private SleepDetailActivity injectSleepDetailActivity(SleepDetailActivity sleepDetailActivity) {
            UserInjector.inject(sleepDetailActivity, userRepositoryProvider.get());
            UserInjector.inject(sleepDetailActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(sleepDetailActivity, deviceRepositoryProvider.get());
            UserInjector.inject(sleepDetailActivity, authTokenProvider.get());
            UserInjector.inject(sleepDetailActivity, new Analytics());
            SleepDetailActivityMembersInjector.setPresenter(sleepDetailActivity, createPresenter());
            return sleepDetailActivity;
        }

        /**
         * The view comes from the module. The two sleep repositories supply daily summaries and
         * sessions.
         */
        private SleepDetailPresenter createPresenter() {
            return injectSleepDetailPresenter(
                    SleepDayPresenterFactory.create(
                            SleepDayViewModuleProvideViewFactory.provideViewChecked(module),
                            sleepSummariesRepositoryProvider.get(),
                            sleepSessionsRepositoryProvider.get()));
        }

        /**
         * initPresenter runs after construction, so the presenter already holds its view and
         * repositories.
         */
        private SleepDetailPresenter injectSleepDetailPresenter(SleepDetailPresenter presenter) {
            SleepPresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }
    }

    final class ActiveTimeDetailInjector implements ActiveTimeDetailComponent {
        private ActiveTimeDetailModule module;

        private ActiveTimeDetailInjector(ActiveTimeDetailModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the active-time presenter.
         */
        private ActiveTimeDetailActivity injectActiveTimeDetailActivity(ActiveTimeDetailActivity activeTimeDetailActivity) {
            UserInjector.inject(activeTimeDetailActivity, userRepositoryProvider.get());
            UserInjector.inject(activeTimeDetailActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(activeTimeDetailActivity, deviceRepositoryProvider.get());
            UserInjector.inject(activeTimeDetailActivity, authTokenProvider.get());
            UserInjector.inject(activeTimeDetailActivity, new Analytics());
            ActiveTimeDetailActivityMembersInjector.setPresenter(activeTimeDetailActivity, createPresenter());
            return activeTimeDetailActivity;
        }

        /**
         * Builds the presenter from the module's view and eight providers, each read through its
         * own get() call.
         */
        private ActiveTimePresenter createPresenter() {
            return startPresenterOf(
                    ActiveTimeDetailPresenterFactory.newInstance(
                            ActiveTimeDetailViewFactory.provideViewNonNull(module),
                            summariesRepositoryProvider.get(),
                            activitiesRepositoryProvider.get(),
                            userRepositoryProvider.get(),
                            workoutSessionRepositoryProvider.get(),
                            fitnessDataDaoProvider.get(),
                            workoutDaoProvider.get(),
                            fitnessDatabaseProvider.get(),
                            appExecutorsProvider.get()));
        }

        /**
         * startPresenter runs on the constructed presenter before the activity receives it.
         */
        private ActiveTimePresenter startPresenterOf(ActiveTimePresenter presenter) {
            ActiveTimeDetailPresenterMembersInjector.startPresenter(presenter);
            return presenter;
        }

        private void setModule(ActiveTimeDetailModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ActiveTimeDetailActivity arg0) {
            injectActiveTimeDetailActivity(arg0);
        }
    }

    final class ChangePasswordInjector implements ChangePasswordSubcomponent {
        private ChangePasswordModule module;

        private ChangePasswordInjector(ChangePasswordModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the change-password presenter.
         */
        private ProfileChangePasswordActivity injectProfileChangePasswordActivity(ProfileChangePasswordActivity profileChangePasswordActivity) {
            UserInjector.inject(profileChangePasswordActivity, userRepositoryProvider.get());
            UserInjector.inject(profileChangePasswordActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(profileChangePasswordActivity, deviceRepositoryProvider.get());
            UserInjector.inject(profileChangePasswordActivity, authTokenProvider.get());
            UserInjector.inject(profileChangePasswordActivity, new Analytics());
            ProfileChangePasswordActivityMembersInjector.inject(profileChangePasswordActivity, createPresenter());
            return profileChangePasswordActivity;
        }

        /**
         * A fresh ChangePasswordUseCase is built for each presenter, wrapping the auth API
         * service.
         */
        private ChangePasswordPresenter createPresenter() {
            return injectPresenter(
                    ChangePasswordPresenter_Factory.newInstance(
                            ChangePasswordModule_ProvideViewFactory.provideViewOrThrow(module),
                            createChangePasswordUseCase(),
                            appSettingsRepositoryProvider.get()));
        }

        private ChangePasswordPresenter injectPresenter(ChangePasswordPresenter presenter) {
            ChangePasswordPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Built with new on each call, so the use case is never shared between presenters.
         */
        private ChangePasswordUseCase createChangePasswordUseCase() {
            return new ChangePasswordUseCase(authApiUserServiceProvider.get());
        }

        private void setModule(ChangePasswordModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ProfileChangePasswordActivity arg0) {
            injectProfileChangePasswordActivity(arg0);
        }
    }

    final class ProfileSetupInjector implements ProfileSetupComponent {
        private ProfileSetupViewModule module;

        private ProfileSetupInjector(ProfileSetupViewModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the profile-setup presenter.
         */
        private ProfileSetupActivity injectProfileSetupActivity(ProfileSetupActivity profileSetupActivity) {
            UserInjector.inject(profileSetupActivity, userRepositoryProvider.get());
            UserInjector.inject(profileSetupActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(profileSetupActivity, deviceRepositoryProvider.get());
            UserInjector.inject(profileSetupActivity, authTokenProvider.get());
            UserInjector.inject(profileSetupActivity, new Analytics());
            ProfileSetupActivityMembersInjector.injectPresenter(profileSetupActivity, createPresenter());
            return profileSetupActivity;
        }

        /**
         * The constructor takes the view, a fresh ProfileSetupUseCase and the user repository. The
         * remaining dependencies arrive by field injection below.
         */
        private ProfileSetupPresenter createPresenter() {
            return injectProfileSetupPresenter(
                    ProfileSetupPresenterFactory.newInstance(
                            ProfileSetupViewFactory.provideViewNonNull(module),
                            createProfileSetupUseCase(),
                            userRepositoryProvider.get()));
        }

        /**
         * The same overload rule applies to ProfileSetupPresenterMembersInjector.inject: each
         * value reaches its field by argument type. initPresenter comes last so the three use
         * cases and the analytics helper are already set when it runs.
         */
        private ProfileSetupPresenter injectProfileSetupPresenter(ProfileSetupPresenter presenter) {
            ProfileSetupPresenterMembersInjector.inject(presenter, createSignUpEmailUseCase());
            ProfileSetupPresenterMembersInjector.inject(presenter, createSignUpSocialUseCase());
            ProfileSetupPresenterMembersInjector.inject(presenter, createGetUser());
            ProfileSetupPresenterMembersInjector.inject(presenter, analyticsHelperProvider.get());
            ProfileSetupPresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        /**
         * Built with new on each call from the summary, sleep-summary and sleep-session
         * repositories.
         */
        private ProfileSetupUseCase createProfileSetupUseCase() {
            return new ProfileSetupUseCase(
                    summariesRepositoryProvider.get(),
                    sleepSummariesRepositoryProvider.get(),
                    sleepSessionsRepositoryProvider.get());
        }

        private void setModule(ProfileSetupViewModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ProfileSetupActivity arg0) {
            injectProfileSetupActivity(arg0);
        }
    }

    final class PreferredUnitInjector implements PreferredUnitSubcomponent {
        private PreferredUnitModule module;

        private PreferredUnitInjector(PreferredUnitModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the preferred-unit presenter.
         */
        private PreferredUnitActivity injectPreferredUnitActivity(PreferredUnitActivity preferredUnitActivity) {
            UserInjector.inject(preferredUnitActivity, userRepositoryProvider.get());
            UserInjector.inject(preferredUnitActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(preferredUnitActivity, deviceRepositoryProvider.get());
            UserInjector.inject(preferredUnitActivity, authTokenProvider.get());
            UserInjector.inject(preferredUnitActivity, new Analytics());
            PreferredUnitActivity_MembersInjector.setPresenter(preferredUnitActivity, createPresenter());
            return preferredUnitActivity;
        }

        /**
         * The presenter receives use cases to update and to read the user, built for this call.
         */
        private PreferredUnitPresenter createPresenter() {
            return injectPresenter(
                    PreferredUnitPresenter_Factory.newInstance(
                            PreferredUnitModule_ProvideViewFactory.provideViewNonNull(module),
                            createUpdateUser(),
                            createGetUser()));
        }

        /**
         * Members injection runs after the factory, before the activity receives the presenter.
         */
        private PreferredUnitPresenter injectPresenter(PreferredUnitPresenter presenter) {
            PreferredUnitPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private void setModule(PreferredUnitModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(PreferredUnitActivity arg0) {
            injectPreferredUnitActivity(arg0);
        }
    }

    /**
     * The constructor argument is accepted but never stored. This injector only sets the
     * fragment's view-model factory.
     */
    final class ProfileInjector implements ActivityScopedInjector {
        private ProfileInjector(ActivityMembersInjector activityMembersInjector) {
        }

        /**
         * Fragments receive none of the five base fields that activities get, only the factory.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment editProfileFragment) {
            EditProfileFragment_MembersInjector.injectViewModelFactory(editProfileFragment, viewModelFactoryProvider.get());
            return editProfileFragment;
        }

        @Override
        public void inject(EditProfileFragment arg0) {
            injectEditProfileFragment(arg0);
        }
    }

    final class ProfileOptInInjector implements ProfileOptInSubcomponent {
        private ProfileOptInModule module;

        private ProfileOptInInjector(ProfileOptInModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the opt-in presenter.
         */
        private ProfileOptInActivity injectProfileOptInActivity(ProfileOptInActivity profileOptInActivity) {
            UserInjector.inject(profileOptInActivity, userRepositoryProvider.get());
            UserInjector.inject(profileOptInActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(profileOptInActivity, deviceRepositoryProvider.get());
            UserInjector.inject(profileOptInActivity, authTokenProvider.get());
            UserInjector.inject(profileOptInActivity, new Analytics());
            ProfileOptInActivityMembersInjector.inject(profileOptInActivity, createPresenter());
            return profileOptInActivity;
        }

        /**
         * The presenter gets the module's view, a fresh update-user use case and the user
         * repository.
         */
        private ProfileOptInPresenter createPresenter() {
            return injectProfileOptInPresenter(
                    ProfileOptInPresenterFactory.create(
                            ProfileOptInModuleViewFactory.provideView(module),
                            createUpdateUser(),
                            userRepositoryProvider.get()));
        }

        private ProfileOptInPresenter injectProfileOptInPresenter(ProfileOptInPresenter presenter) {
            ProfileOptInPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(ProfileOptInModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ProfileOptInActivity arg0) {
            injectProfileOptInActivity(arg0);
        }
    }

    final class NotificationWatchRemindersInjector implements SecondaryRemindersInjector {
        private NudgeTimeModule module;

        private NotificationWatchRemindersInjector(NudgeTimeModule module) {
            setModule(module);
        }

        /**
         * The fragment gets two presenters. Both are built from the same module, and each reads
         * the reminders database through its own get() call.
         */
        private NotificationWatchReminderFragment injectNotificationWatchReminderFragment(
            NotificationWatchReminderFragment notificationWatchReminderFragment) {
            // The primary presenter is set before the secondary one. Each is fully
            // members-injected before it is assigned.
            RemindersSettingsPresenterMembersInjector.setPresenter(notificationWatchReminderFragment, createInactivityNudgeTimePresenter());
            RemindersSettingsPresenterMembersInjector.setSecondaryPresenter(notificationWatchReminderFragment, createRemindTimePresenter());
            return notificationWatchReminderFragment;
        }

        /**
         * Pairs the module's inactivity-nudge view with the reminders settings database.
         */
        private InactivityNudgeTimePresenter createInactivityNudgeTimePresenter() {
            return injectInactivityNudgeTimePresenter(
                    RemindersPresenterFactory.create(
                            InActivityNudgeTimeViewFactory.provideInActivityNudgeTimeView(module),
                            remindersSettingsDatabaseProvider.get()));
        }

        private InactivityNudgeTimePresenter injectInactivityNudgeTimePresenter(InactivityNudgeTimePresenter presenter) {
            RemindersPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Pairs the module's remind-time view with the same database provider the other presenter
         * uses.
         */
        private RemindTimePresenter createRemindTimePresenter() {
            return injectRemindTimePresenter(
                    SecondaryRemindersPresenterFactory.create(
                            RemindTimeViewFactory.provideRemindTimeView(module),
                            remindersSettingsDatabaseProvider.get()));
        }

        private RemindTimePresenter injectRemindTimePresenter(RemindTimePresenter presenter) {
            SecondaryRemindersPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private void setModule(NudgeTimeModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(NotificationWatchReminderFragment notificationWatchReminderFragment) {
            injectNotificationWatchReminderFragment(notificationWatchReminderFragment);
        }
    }

    final class PermissionInjector implements PermissionActivityInjector {
        private ItemListModule module;

        private PermissionInjector(ItemListModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the permission presenter.
         */
        private PermissionActivity injectPermissionActivity(PermissionActivity permissionActivity) {
            UserInjector.inject(permissionActivity, userRepositoryProvider.get());
            UserInjector.inject(permissionActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(permissionActivity, deviceRepositoryProvider.get());
            UserInjector.inject(permissionActivity, authTokenProvider.get());
            UserInjector.inject(permissionActivity, new Analytics());
            PermissionActivityMembersInjector.setPresenter(permissionActivity, createPresenter());
            return permissionActivity;
        }

        /**
         * The module supplies both the view and the id list, so it must provide each before
         * injection.
         */
        private PermissionPresenter createPresenter() {
            return injectPresenter(
                    PresenterFactory3.create(
                            ProvideViewFactory2.requireView(module),
                            ProvideIdsFactory.requireIds(module),
                            sharedPreferencesManagerProvider.get()));
        }

        /**
         * initPresenter runs once the view, ids and preferences manager are in place.
         */
        private PermissionPresenter injectPresenter(PermissionPresenter presenter) {
            PresenterMembersInjector5.initPresenter(presenter);
            return presenter;
        }

        private void setModule(ItemListModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(PermissionActivity arg0) {
            injectPermissionActivity(arg0);
        }
    }

    final class SearchSecondTimezoneInjector implements SearchSecondTimezoneActivityComponent {
        private SearchSecondTimezoneModule module;

        private SearchSecondTimezoneInjector(SearchSecondTimezoneModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the second-timezone presenter.
         */
        private SearchSecondTimezoneActivity injectSearchSecondTimezoneActivity(SearchSecondTimezoneActivity searchSecondTimezoneActivity) {
            UserInjector.inject(searchSecondTimezoneActivity, userRepositoryProvider.get());
            UserInjector.inject(searchSecondTimezoneActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(searchSecondTimezoneActivity, deviceRepositoryProvider.get());
            UserInjector.inject(searchSecondTimezoneActivity, authTokenProvider.get());
            UserInjector.inject(searchSecondTimezoneActivity, new Analytics());
            SearchSecondTimezoneActivityMembersInjector.inject(searchSecondTimezoneActivity, createPresenter());
            return searchSecondTimezoneActivity;
        }

        /**
         * The presenter depends only on the module's view.
         */
        private SearchSecondTimezonePresenter createPresenter() {
            return injectSearchSecondTimezonePresenter(
                    SecondTimezonePresenterFactory.create(
                            SearchSecondTimezoneModuleProvideViewFactory.provideView(module)));
        }

        /**
         * initialize runs on the constructed presenter before it is returned.
         */
        private SearchSecondTimezonePresenter injectSearchSecondTimezonePresenter(SearchSecondTimezonePresenter presenter) {
            SecondTimezonePresenterMembersInjector.initialize(presenter);
            return presenter;
        }

        private void setModule(SearchSecondTimezoneModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(SearchSecondTimezoneActivity arg0) {
            injectSearchSecondTimezoneActivity(arg0);
        }
    }

    final class SearchRingPhoneInjector implements SearchRingPhoneActivityComponent {
        private SearchRingPhoneModule module;

        private SearchRingPhoneInjector(SearchRingPhoneModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the ring-phone presenter.
         */
        private SearchRingPhoneActivity injectSearchRingPhoneActivity(SearchRingPhoneActivity searchRingPhoneActivity) {
            UserInjector.inject(searchRingPhoneActivity, userRepositoryProvider.get());
            UserInjector.inject(searchRingPhoneActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(searchRingPhoneActivity, deviceRepositoryProvider.get());
            UserInjector.inject(searchRingPhoneActivity, authTokenProvider.get());
            UserInjector.inject(searchRingPhoneActivity, new Analytics());
            SearchRingPhoneActivityMembersInjector.inject(searchRingPhoneActivity, createPresenter());
            return searchRingPhoneActivity;
        }

        /**
         * The presenter depends only on the module's view.
         */
        private SearchRingPhonePresenter createPresenter() {
            return injectSearchRingPhonePresenter(
                    SearchRingPhonePresenterFactory.create(
                            SearchRingPhoneModuleViewFactory.provideView(module)));
        }

        private SearchRingPhonePresenter injectSearchRingPhonePresenter(SearchRingPhonePresenter presenter) {
            SearchRingPhonePresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(SearchRingPhoneModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(SearchRingPhoneActivity arg0) {
            injectSearchRingPhoneActivity(arg0);
        }
    }

    final class ProfileSetupFragmentInjector implements SleepDetailComponent {
        private SleepSettingsViewModule module;

        private ProfileSetupFragmentInjector(SleepSettingsViewModule module) {
            setModule(module);
        }

        /**
         * Fragments receive no base fields. Only the date-picker presenter is set.
         */
        private ProfileSetupFragment injectProfileSetupFragment(ProfileSetupFragment profileSetupFragment) {
            ProfileSetupFragment_MembersInjector.injectPresenter(profileSetupFragment, createPresenter());
            return profileSetupFragment;
        }

        /**
         * Members injection runs after the factory and before the fragment receives the presenter.
         */
        private DatePickerPresenter injectPresenter(DatePickerPresenter presenter) {
            DatePickerPresenter_MembersInjector.injectFields(presenter);
            return presenter;
        }

        /**
         * The presenter depends only on the view from the module.
         */
        private DatePickerPresenter createPresenter() {
            return injectPresenter(
                    DatePickerPresenterFactory.newInstance(
                            SleepSettingsViewFactory.provideViewNonNull(module)));
        }

        private void setModule(SleepSettingsViewModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(ProfileSetupFragment arg0) {
            injectProfileSetupFragment(arg0);
        }
    }

    final class PairingInstructionsInjector implements PairingInstructionsComponent {
        private PairingInstructionsModule module;

        /**
         * Base fields first, then the pairing-instructions presenter.
         */
        private PairingInstructionsActivity injectPairingInstructionsActivity(PairingInstructionsActivity pairingInstructionsActivity) {
            UserInjector.inject(pairingInstructionsActivity, userRepositoryProvider.get());
            UserInjector.inject(pairingInstructionsActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(pairingInstructionsActivity, deviceRepositoryProvider.get());
            UserInjector.inject(pairingInstructionsActivity, authTokenProvider.get());
            UserInjector.inject(pairingInstructionsActivity, new Analytics());
            PairingInstructionsActivityMembersInjector.inject(pairingInstructionsActivity, createPairingInstructionsPresenter());
            return pairingInstructionsActivity;
        }

        private void setModule(PairingInstructionsModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(PairingInstructionsActivity arg0) {
            injectPairingInstructionsActivity(arg0);
        }
    }

    final class SignUpInjector implements SignUpActivityInjector {
        private SignUpDependencies dependencies;

        private SignUpInjector(SignUpDependencies dependencies) {
            setDependencies(dependencies);
        }

        /**
         * Base fields first, then the presenter and its helpers.
         */
        private SignUpActivity injectSignUpActivity(SignUpActivity signUpActivity) {
            UserInjector.inject(signUpActivity, userRepositoryProvider.get());
            UserInjector.inject(signUpActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(signUpActivity, deviceRepositoryProvider.get());
            UserInjector.inject(signUpActivity, authTokenProvider.get());
            UserInjector.inject(signUpActivity, new Analytics());
            // The presenter is set first, followed by the four helpers from the outer providers.
            // Every inject call builds a new HomePresenter2 along with all of its use cases.
            SignUpActivityMembersInjector.setPresenter(signUpActivity, createHomePresenter());
            SignUpActivityMembersInjector.setEmailAuthHelper(signUpActivity, loginPresenterProvider.get());
            SignUpActivityMembersInjector.setSocialAuthHelper(signUpActivity, loginHelperProvider.get());
            SignUpActivityMembersInjector.setSignUpHelper(signUpActivity, loginTrackerProvider.get());
            SignUpActivityMembersInjector.setSignUpTask(signUpActivity, loginValidatorProvider.get());
            return signUpActivity;
        }

        /**
         * The home view and the app context both come from the same SignUpDependencies object, so
         * that object must supply both.
         */
        private HomePresenter2 createHomePresenter() {
            return injectHomePresenter(
                    HomePresenterFactory.create(
                            AppModuleHomeViewFactory.provideHomeViewNonNull(dependencies),
                            AppModuleContextFactory.provideAppContextNonNull(dependencies)));
        }

        /**
         * Every call here goes to the same overloaded HomePresenterMembersInjector.inject, so Java
         * picks the target by the static type of the argument. If a factory's return type changes,
         * its value can silently land in a different overload, or the call stops compiling.
         */
        private HomePresenter2 injectHomePresenter(HomePresenter2 presenter) {
            HomePresenterMembersInjector.inject(presenter, createLoginEmailUseCase());
            HomePresenterMembersInjector.inject(presenter, loginTrackerProvider.get());
            HomePresenterMembersInjector.inject(presenter, createLoginSocialUseCase());
            HomePresenterMembersInjector.inject(presenter, createCheckEmailExistingUseCase());
            HomePresenterMembersInjector.inject(presenter, createCheckSocialExistingUseCase());
            HomePresenterMembersInjector.inject(presenter, createDownloadUserInfoUseCase());
            HomePresenterMembersInjector.inject(presenter, userRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, deviceRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, appSettingsRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, createFetchActivitiesUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchSummariesUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchSleepSessionsUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchSleepSummariesUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchGoalTrackingDataUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchGoalTrackingSummariesUseCase());
            HomePresenterMembersInjector.inject(presenter, alarmsRepositoryProvider.get());
            // Unlike its neighbours, this use case is built with new and not taken from a
            // provider, so every HomePresenter2 gets its own instance.
            HomePresenterMembersInjector.inject(presenter, new ReconnectDeviceUseCase());
            HomePresenterMembersInjector.inject(presenter, createLinkDeviceUseCase());
            HomePresenterMembersInjector.inject(presenter, createGetSecretKeyUseCase());
            HomePresenterMembersInjector.inject(presenter, sharedPreferencesManagerProvider.get());
            HomePresenterMembersInjector.inject(presenter, createFetchHeartRateSamplesUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchDailyHeartRateSummariesUseCase());
            HomePresenterMembersInjector.inject(presenter, analyticsHelperProvider.get());
            HomePresenterMembersInjector.inject(presenter, createGetUser());
            HomePresenterMembersInjector.inject(presenter, summariesRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, sleepSummariesRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, goalTrackingRepositoryProvider.get());
            HomePresenterMembersInjector.inject(presenter, createFetchWorkoutSessionsUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchDeviceSettingsUseCase());
            HomePresenterMembersInjector.inject(presenter, createGetRecommendedGoalUseCase());
            HomePresenterMembersInjector.inject(presenter, createFetchGoalSettingsUseCase());
            HomePresenterMembersInjector.inject(presenter, createWatchLocalizationRepository());
            // initPresenter runs only after all thirty-two injections above. Moving it earlier
            // would run it against a presenter whose later fields are still unset.
            HomePresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        /**
         * The dependencies pass through gmc.checkNotNull before either factory above reads them.
         */
        private void setDependencies(SignUpDependencies dependencies) {
            this.dependencies = gmc.checkNotNull(dependencies);
        }

        @Override
        public void inject(SignUpActivity arg0) {
            injectSignUpActivity(arg0);
        }
    }

    final class SearchMicroAppInjector implements SearchMicroAppComponent {
        private SearchMicroAppModule module;

        private SearchMicroAppInjector(SearchMicroAppModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the micro-app search presenter.
         */
        private SearchMicroAppActivity injectSearchMicroAppActivity(SearchMicroAppActivity searchMicroAppActivity) {
            UserInjector.inject(searchMicroAppActivity, userRepositoryProvider.get());
            UserInjector.inject(searchMicroAppActivity, sharedPreferencesManagerProvider.get());
            UserInjector.inject(searchMicroAppActivity, deviceRepositoryProvider.get());
            UserInjector.inject(searchMicroAppActivity, authTokenProvider.get());
            UserInjector.inject(searchMicroAppActivity, new Analytics());
            SearchMicroAppActivityMembersInjector.inject(searchMicroAppActivity, createPresenter());
            return searchMicroAppActivity;
        }

        /**
         * The presenter takes the module's view, the micro-app repository, the preferences manager
         * and the app instance, each read through get() at this call.
         */
        private SearchMicroAppPresenter createPresenter() {
            return injectSearchMicroAppPresenter(
                    SearchMicroAppPresenterFactory.create(
                            SearchMicroAppModuleViewFactory.provideView(module),
                            microAppRepositoryProvider.get(),
                            sharedPreferencesManagerProvider.get(),
                            portfolioAppProvider.get()));
        }

        /**
         * Members injection runs after construction, before the activity receives the presenter.
         */
        private SearchMicroAppPresenter injectSearchMicroAppPresenter(SearchMicroAppPresenter presenter) {
            SearchMicroAppPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(SearchMicroAppModule module) {
            this.module = gmc.checkNotNull(module);
        }

        @Override
        public void inject(SearchMicroAppActivity arg0) {
            injectSearchMicroAppActivity(arg0);
        }
    }
}
