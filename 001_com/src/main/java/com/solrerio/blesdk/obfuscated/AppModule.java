/*
 * Provides the application's dependencies, each derived from one PortfolioApp held since
 * construction. Platform handles such as the context, content resolver and local broadcast manager
 * come from that application, helpers and managers are built new from their injected arguments,
 * and a few singletons are fetched from their own holders. The network providers all write
 * settings into the shared ApiServiceManager.INSTANCE (base URL, cache directory, authenticator or
 * interceptor) and then call createService, so every client is created from the configuration
 * written just before it. Factory classes such as ApiServiceV2Factory and
 * UserSettingsManagerFactory call these methods and null-check the results.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;
import android.content.Context;

import com.evlaria.frameworks.buttonservice.source.FirmwareFileLocalSource;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.data.source.remote.ShortcutApiService;

import java.io.File;
import java.io.IOException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * No provider here stores what it returns, so a constructing provider gives back a new object on
 * each call; keeping one instance is up to the graph that calls them.
 */
public final class AppModule {

    /**
     * Read by the platform and network providers: the context, content resolver, cache directory
     * and locale all come from this instance.
     */
    private final PortfolioApp application;

    public AppModule(PortfolioApp mApplication) {
        // A null application fails here with its parameter name, so the later providers
        // dereference the field without their own checks.
        Intrinsics.checkNotNullParameter(mApplication, "mApplication");
        application = mApplication;
    }

    /**
     * Returns the stored PortfolioApp itself, not the context taken from it.
     */
    public final PortfolioApp getPortfolioApp() {
        return this.application;
    }

    public final Context provideApplicationContext() {
        // Returns the application's global context, not the application object; the expression
        // check throws, naming the expression, if the platform returns null.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "mApplication.applicationContext");
        return applicationContext;
    }

    public final ContentResolver provideContentResolver() {
        // Content resolver from the same application, null-checked the same way as the context.
        ContentResolver contentResolver = application.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "mApplication.contentResolver");
        return contentResolver;
    }

    /**
     * Builds a new SharedPreferencesManager on the given context each call; the context is
     * injected rather than taken from the field.
     */
    public final SharedPreferencesManager provideSharedPrefsManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SharedPreferencesManager(context);
    }

    /**
     * Returns the instance from UserUtils.Holder instead of constructing one, as
     * provideLocalizationManager does with ProviderManager.Companion.
     */
    public final UserUtils provideFileManager() {
        return UserUtils.Holder.INSTANCE.getInstance();
    }

    public final ProviderManager provideLocalizationManager() {
        return ProviderManager.Companion.getInstance();
    }

    public final FirmwareFileRepository provideFirmwareFileRepository() {
        // Takes the application context again rather than calling provideApplicationContext, and
        // pairs it with a new FirmwareFileLocalSource, so each repository built here has its own
        // local source.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "mApplication.applicationContext");
        return new FirmwareFileRepository(applicationContext, new FirmwareFileLocalSource());
    }

    /**
     * The constructor receives deviceDao before notificationsRepository, the reverse of this
     * method's parameter order; keep the two in step when changing either signature.
     */
    public final PresetDependencies provideLegacyMigrationManager(
            SharedPreferencesManager mSharedPrefs,
            UserRepository userRepository,
            HybridPresetDao hybridPresetDao,
            NotificationsRepository notificationsRepository,
            DeviceDao deviceDao,
            PortfolioApp app) {
        // All six arguments are checked before the PresetDependencies constructor runs, so a null
        // fails with that parameter's name.
        Intrinsics.checkNotNullParameter(mSharedPrefs, "mSharedPrefs");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(hybridPresetDao, "hybridPresetDao");
        Intrinsics.checkNotNullParameter(notificationsRepository, "notificationsRepository");
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(app, "app");
        return new PresetDependencies(mSharedPrefs, userRepository, hybridPresetDao, deviceDao,
                notificationsRepository, app);
    }

    /**
     * Twelve dependencies pass straight to MigrationManager; only mNotificationRepository and
     * getHybridUseCase are swapped relative to the parameter list, the other ten keep their order.
     */
    public final MigrationManager provideMigrationManager(
            SharedPreferencesManager mSharedPrefs,
            UserRepository mUserRepository,
            GetHybridDeviceSettingUseCase getHybridUseCase,
            NotificationsRepository mNotificationRepository,
            PortfolioApp mApp,
            GoalTrackingRepository goalTrackingRepo,
            GoalTrackingDatabase goalTrackingDatabase,
            DeviceDao deviceDao,
            HybridCustomizeDatabase mHybridCustomizeDatabase,
            MicroAppLastSettingRepository microAppLastSettingRepository,
            DeviceUseCaseRouter deviceSettingFactory,
            AlarmsRepository alarmsRepository) {
        // Every argument is checked before construction, so a missing binding fails here with its
        // parameter name instead of later inside the manager.
        Intrinsics.checkNotNullParameter(mSharedPrefs, "mSharedPrefs");
        Intrinsics.checkNotNullParameter(mUserRepository, "mUserRepository");
        Intrinsics.checkNotNullParameter(getHybridUseCase, "getHybridUseCase");
        Intrinsics.checkNotNullParameter(mNotificationRepository, "mNotificationRepository");
        Intrinsics.checkNotNullParameter(mApp, "mApp");
        Intrinsics.checkNotNullParameter(goalTrackingRepo, "goalTrackingRepo");
        Intrinsics.checkNotNullParameter(goalTrackingDatabase, "goalTrackingDatabase");
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(mHybridCustomizeDatabase, "mHybridCustomizeDatabase");
        Intrinsics.checkNotNullParameter(microAppLastSettingRepository, "microAppLastSettingRepository");
        Intrinsics.checkNotNullParameter(deviceSettingFactory, "deviceSettingFactory");
        Intrinsics.checkNotNullParameter(alarmsRepository, "alarmsRepository");
        return new MigrationManager(
                mSharedPrefs,
                mUserRepository,
                mNotificationRepository,
                getHybridUseCase,
                mApp,
                goalTrackingRepo,
                goalTrackingDatabase,
                deviceDao,
                mHybridCustomizeDatabase,
                microAppLastSettingRepository,
                deviceSettingFactory,
                alarmsRepository);
    }

    /**
     * Builds the AlarmHelper that UserSettingsManagerFactory returns, passing the four arguments
     * in their parameter order.
     */
    public final AlarmHelper provideUserSettingsManager(
            Context context,
            SharedPreferencesManager sharedPreferencesManager,
            UserRepository userRepository,
            AlarmsRepository alarmsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(alarmsRepository, "alarmsRepository");
        return new AlarmHelper(context, sharedPreferencesManager, userRepository, alarmsRepository);
    }

    public final GoogleFitHelper provideAppSettingsManager(
            Context context,
            AppExecutors appExecutors,
            SharedPreferencesManager sharedPreferencesManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        // Only the executor from appExecutors.getExecutor() is handed on; the AppExecutors object
        // itself is not kept.
        return new GoogleFitHelper(context, appExecutors.getExecutor(), sharedPreferencesManager);
    }

    /**
     * Takes the types returned by provideMigrationManager and provideLegacyMigrationManager,
     * passed in that order after the shared preferences.
     */
    public final MigrationHelper provideMigrationHelper(
            SharedPreferencesManager mSharedPrefs,
            MigrationManager migrationManager,
            PresetDependencies legacyMigrationManager) {
        Intrinsics.checkNotNullParameter(mSharedPrefs, "mSharedPrefs");
        Intrinsics.checkNotNullParameter(migrationManager, "migrationManager");
        Intrinsics.checkNotNullParameter(legacyMigrationManager, "legacyMigrationManager");
        return new MigrationHelper(mSharedPrefs, migrationManager, legacyMigrationManager);
    }

    /**
     * A new InAppNotificationManager over the given repository on each call.
     */
    public final InAppNotificationManager provideInAppNotificationManager(InAppNotificationRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new InAppNotificationManager(repository);
    }

    /**
     * The constructor takes deviceSettingFactory before alarmsRepository, swapped against the
     * parameter list; the other twelve arguments keep their order.
     */
    public final ApplicationEventListener provideApplicationEventListener(
            PortfolioApp app,
            SharedPreferencesManager sharedPreferencesManager,
            HybridPresetRepository hybridPresetRepository,
            CategoryRepository categoryRepository,
            WatchAppRepository watchAppRepository,
            ComplicationRepository complicationRepository,
            MicroAppRepository microAppRepository,
            DianaPresetRepository dianaPresetRepository,
            DeviceRepository deviceRepository,
            UserRepository userRepository,
            AlarmsRepository alarmsRepository,
            DeviceUseCaseRouter deviceSettingFactory,
            WatchFaceRepository watchFaceRepository,
            WatchLocalizationRepository watchLocalizationRepository) {
        // All fourteen arguments are checked first; a null fails here naming that parameter.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        Intrinsics.checkNotNullParameter(hybridPresetRepository, "hybridPresetRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(watchAppRepository, "watchAppRepository");
        Intrinsics.checkNotNullParameter(complicationRepository, "complicationRepository");
        Intrinsics.checkNotNullParameter(microAppRepository, "microAppRepository");
        Intrinsics.checkNotNullParameter(dianaPresetRepository, "dianaPresetRepository");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(alarmsRepository, "alarmsRepository");
        Intrinsics.checkNotNullParameter(deviceSettingFactory, "deviceSettingFactory");
        Intrinsics.checkNotNullParameter(watchFaceRepository, "watchFaceRepository");
        Intrinsics.checkNotNullParameter(watchLocalizationRepository, "watchLocalizationRepository");
        return new ApplicationEventListener(
                app,
                sharedPreferencesManager,
                hybridPresetRepository,
                categoryRepository,
                watchAppRepository,
                complicationRepository,
                microAppRepository,
                dianaPresetRepository,
                deviceRepository,
                userRepository,
                deviceSettingFactory,
                alarmsRepository,
                watchFaceRepository,
                watchLocalizationRepository);
    }

    /**
     * This provider and the three below it take no arguments and return a new instance on each
     * call.
     */
    public final FacebookLoginHelper provideFacebookLoginHelper() {
        return new FacebookLoginHelper();
    }

    public final LoginWechatManager provideLoginWechatManager() {
        return new LoginWechatManager();
    }

    public final WeiboLoginHelper provideWeiboLoginHelper() {
        return new WeiboLoginHelper();
    }

    public final DeviceDataStore provideDeviceDataStore() {
        return new DeviceDataStore();
    }

    public final LocalBroadcastManager provideLocalBroadcastManager() {
        // The application object itself is the context passed to getInstance; the check throws if
        // it returns null.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(localBroadcastManager, "LocalBroadcastManager.getInstance(mApplication)");
        return localBroadcastManager;
    }

    public final DeviceCategoryStore provideLocationService() {
        // Obtained through DeviceCategoryStore.getInstance with the application rather than
        // constructed, then null-checked like the broadcast manager.
        DeviceCategoryStore deviceCategoryStore = DeviceCategoryStore.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(deviceCategoryStore, "MFLocationService.getInstance(mApplication)");
        return deviceCategoryStore;
    }

    public final UseCaseHandler provideDataCollector() {
        // Each call builds a new UseCaseHandler around its own new DefaultUseCaseScheduler, so
        // handlers from separate calls share no scheduler.
        return new UseCaseHandler(new DefaultUseCaseScheduler());
    }

    public final AnalyticsHelper provideConfigManager() {
        // Delegates to getOrCreateInstance rather than constructing; AppConfigFactory wraps this
        // result with a null check.
        return AnalyticsHelper.Companion.getOrCreateInstance();
    }

    /**
     * Configures the shared manager, then creates the client. createService comes last so it sees
     * the base URL, cache, authenticator and interceptor just written; since every network
     * provider overwrites these settings on the same singleton, these writes and createService
     * must not overlap with another provider's calls.
     */
    public final ApiServiceV2 provideApiServiceV2(
            AuthInterceptor interceptor,
            AuthAuthenticator authenticator) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        // Chooses the base URL for version string "2" and appends "/", so the base set here ends
        // with a slash whatever the lookup returns.
        ApiServiceManager.INSTANCE.setBaseUrl(BackendUrlProvider.INSTANCE.getBackendUrlForVersion(application, 0, "2") + "/");
        ApiServiceManager apiServiceManager = ApiServiceManager.INSTANCE;
        File cacheDir = application.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "mApplication.cacheDir");
        // The HTTP cache is placed in the application's cache directory; initCache runs on every
        // provider call, not once.
        apiServiceManager.initCache(cacheDir);
        ApiServiceManager.INSTANCE.setAuthenticator(authenticator);
        ApiServiceManager.INSTANCE.setInterceptor(interceptor);
        // The class literal selects the interface createService builds, and the call returns it
        // already typed as ApiServiceV2.
        return ApiServiceManager.INSTANCE.createService(ApiServiceV2.class);
    }

    public final AuthApiUserService provideAuthApiUserService(AuthInterceptor interceptor, AuthAuthenticator authenticator) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        // Same sequence as provideApiServiceV2, differing only in the version string "2.1" and the
        // service interface created.
        ApiServiceManager.INSTANCE.setBaseUrl(BackendUrlProvider.INSTANCE.getBackendUrlForVersion(application, 0, "2.1") + "/");
        ApiServiceManager apiServiceManager = ApiServiceManager.INSTANCE;
        File cacheDir = application.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "mApplication.cacheDir");
        apiServiceManager.initCache(cacheDir);
        ApiServiceManager.INSTANCE.setAuthenticator(authenticator);
        ApiServiceManager.INSTANCE.setInterceptor(interceptor);
        return ApiServiceManager.INSTANCE.createService(AuthApiUserService.class);
    }

    /**
     * Guest clients skip the authenticator: this method never calls setAuthenticator and installs
     * its own header interceptor instead of an AuthInterceptor.
     */
    public final AuthApiGuestService provideAuthApiGuestService() {
        // Adds the JSON content type, user agent and locale headers to each request
        Interceptor guestInterceptor = (Interceptor) new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                // newBuilder starts from the incoming request, and header() replaces any earlier
                // value for the same name, so these three headers override ones already on the
                // request.
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Content-Type", "application/json; charset=utf-8");
                requestBuilder.header("User-Agent", UserAgentHolder.INSTANCE.getUserAgent());
                // The locale is read from the application on every request, not fixed when the
                // client is created.
                requestBuilder.header("locale", application.getLocale());
                return chain.proceed(requestBuilder.build());
            }
        };
        // Uses version "2.1", like provideAuthApiUserService.
        ApiServiceManager.INSTANCE.setBaseUrl(BackendUrlProvider.INSTANCE.getBackendUrlForVersion(application, 0, "2.1") + "/");
        ApiServiceManager apiServiceManager = ApiServiceManager.INSTANCE;
        File cacheDir = application.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "mApplication.cacheDir");
        apiServiceManager.initCache(cacheDir);
        ApiServiceManager.INSTANCE.setInterceptor(guestInterceptor);
        return ApiServiceManager.INSTANCE.createService(AuthApiGuestService.class);
    }

    /**
     * Guest client for the "2" backend: same header interceptor and no setAuthenticator call, as
     * in provideAuthApiGuestService.
     */
    public final GuestApiService provideGuestApiService() {
        // Adds the JSON content type, user agent and locale headers to each request
        Interceptor guestInterceptor = (Interceptor) new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Content-Type", "application/json; charset=utf-8");
                requestBuilder.header("User-Agent", UserAgentHolder.INSTANCE.getUserAgent());
                requestBuilder.header("locale", application.getLocale());
                return chain.proceed(requestBuilder.build());
            }
        };
        ApiServiceManager.INSTANCE.setBaseUrl(BackendUrlProvider.INSTANCE.getBackendUrlForVersion(application, 0, "2") + "/");
        ApiServiceManager apiServiceManager = ApiServiceManager.INSTANCE;
        File cacheDir = application.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "mApplication.cacheDir");
        apiServiceManager.initCache(cacheDir);
        ApiServiceManager.INSTANCE.setInterceptor(guestInterceptor);
        // createService is typed by the class passed, so it returns a GuestApiService without a
        // cast.
        return ApiServiceManager.INSTANCE.createService(GuestApiService.class);
    }

    /**
     * The only provider that routes through createRetrofitService, so its base URL comes from
     * getBackendUrlForType rather than a version string.
     */
    public final ShortcutApiService provideShortcutApiService(AuthInterceptor interceptor, AuthAuthenticator authenticator) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        return createRetrofitService(interceptor, authenticator, ShortcutApiService.class);
    }

    /**
     * Generic form of the configure-then-create sequence: base URL from getBackendUrlForType plus
     * "/", cache in the application cache directory, authenticator, interceptor, then
     * createService(cls), which returns the client typed as S.
     */
    private final <S> S createRetrofitService(AuthInterceptor authInterceptor, AuthAuthenticator authAuthenticator, Class<S> cls) {
        ApiServiceManager.INSTANCE.setBaseUrl(BackendUrlProvider.INSTANCE.getBackendUrlForType(application, 0) + "/");
        ApiServiceManager apiServiceManager = ApiServiceManager.INSTANCE;
        File cacheDir = application.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "mApplication.cacheDir");
        apiServiceManager.initCache(cacheDir);
        // Authenticator then interceptor, the same order as the other authenticated providers.
        ApiServiceManager.INSTANCE.setAuthenticator(authAuthenticator);
        ApiServiceManager.INSTANCE.setInterceptor(authInterceptor);
        return ApiServiceManager.INSTANCE.createService(cls);
    }
}
