/*
 * Dagger members injector that fills four fields of a notification listener service from
 * providers. injectMembers casts its argument to the service type, which throws ClassCastException
 * for any other object. injectFields then gets one value from each provider and assigns it through
 * the static inject methods. Those static methods write the service's fields directly and can each
 * be called alone to set one field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.FossilNotificationListenerService;
import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FossilNotificationListenerServiceMembersInjector implements MembersInjector {
    private Provider<DianaNotificationComponent> diananotificationComponentProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    /**
     * Supplies the value that goes into the service's mHybridMessageNotificationComponent field.
     */
    private Provider<HybridMessageNotificationComponent> notificationHelperProvider;

    /**
     * The providers are only stored here, and nothing is read from them until injectFields runs.
     */
    public FossilNotificationListenerServiceMembersInjector(Provider<DianaNotificationComponent> diananotificationComponentProvider, Provider<HybridMessageNotificationComponent> notificationHelperProvider, Provider<AppExecutors> mAppExecutorsProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.diananotificationComponentProvider = diananotificationComponentProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    public static void injectMAppExecutors(FossilNotificationListenerService fossilNotificationListenerService, AppExecutors appExecutors) {
        fossilNotificationListenerService.mAppExecutors = appExecutors;
    }

    public static void injectMSharedPreferencesManager(FossilNotificationListenerService fossilNotificationListenerService, SharedPreferencesManager sharedPreferencesManager) {
        fossilNotificationListenerService.mSharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Writes the service's mHybridMessageNotificationComponent field.
     */
    public static void injectNotificationHelper(FossilNotificationListenerService fossilNotificationListenerService, HybridMessageNotificationComponent notificationHelper) {
        fossilNotificationListenerService.mHybridMessageNotificationComponent = notificationHelper;
    }

    /**
     * Sets the DianaNotificationComponent first, then the hybrid component, the executors and the
     * preferences. A provider that throws leaves every later field unset.
     */
    public void injectFields(FossilNotificationListenerService fossilNotificationListenerService) {
        injectDianaNotificationComponent(fossilNotificationListenerService, this.diananotificationComponentProvider.get());
        injectNotificationHelper(fossilNotificationListenerService, this.notificationHelperProvider.get());
        injectMAppExecutors(fossilNotificationListenerService, this.mAppExecutorsProvider.get());
        injectMSharedPreferencesManager(fossilNotificationListenerService, this.mSharedPreferencesManagerProvider.get());
    }

    public static void injectDianaNotificationComponent(FossilNotificationListenerService fossilNotificationListenerService, DianaNotificationComponent dianaNotificationComponent) {
        fossilNotificationListenerService.dianaNotificationComponent = dianaNotificationComponent;
    }

    @Override
    public void injectMembers(Object fossilNotificationListenerService) {
        injectFields((FossilNotificationListenerService) fossilNotificationListenerService);
    }
}
