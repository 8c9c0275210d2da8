/*
 * Dependency-injection factory for PairingPresenter, holding ten providers for the view, the
 * device-linking use case, device and notification repositories, app lookup, contact groups, the
 * device-setting use-case router, notification settings storage, the notification-setting use case
 * and shared preferences. get goes through createPairingPresenter to the static create, which
 * resolves every provider once, constructs the presenter and then has
 * PairingPresenterMembersInjector call attachView on it. The static newInstance takes
 * already-resolved values and skips that attachView step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingPresenterFactory implements Factory {

    private Provider<PairingContract.PairingView> pairingView;

    private Provider<LinkDeviceUseCase> linkDeviceUseCase;

    private Provider<DeviceRepository> deviceRepository;

    private Provider<NotificationsRepository> notificationsRepository;

    private Provider<GetApp> getApp;

    private Provider<GetAllContactGroupsUseCase> getAllContactGroup;

    private Provider<DeviceUseCaseRouter> deviceSettingFactory;

    private Provider<NotificationSettingsDatabase> notificationSettingsDatabase;

    private Provider<SetNotificationUseCase> setNotificationUseCase;

    private Provider<SharedPreferencesManager> sharedPreferencesManager;

    /**
     * Providers are kept in the same order as the presenter constructor's parameters, so create
     * can pass them through by position.
     */
    public PairingPresenterFactory(Provider<PairingContract.PairingView> pairingView, Provider<LinkDeviceUseCase> linkDeviceUseCase, Provider<DeviceRepository> deviceRepository, Provider<NotificationsRepository> notificationsRepository, Provider<GetApp> getApp, Provider<GetAllContactGroupsUseCase> getAllContactGroup, Provider<DeviceUseCaseRouter> deviceSettingFactory, Provider<NotificationSettingsDatabase> notificationSettingsDatabase, Provider<SetNotificationUseCase> setNotificationUseCase, Provider<SharedPreferencesManager> sharedPreferencesManager) {
        this.pairingView = pairingView;
        this.linkDeviceUseCase = linkDeviceUseCase;
        this.deviceRepository = deviceRepository;
        this.notificationsRepository = notificationsRepository;
        this.getApp = getApp;
        this.getAllContactGroup = getAllContactGroup;
        this.deviceSettingFactory = deviceSettingFactory;
        this.notificationSettingsDatabase = notificationSettingsDatabase;
        this.setNotificationUseCase = setNotificationUseCase;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Unlike create, leaves attachView uncalled; the presenter comes back exactly as its
     * constructor left it.
     */
    public static PairingPresenter newInstance(PairingContract.PairingView pairingView, LinkDeviceUseCase linkDeviceUseCase, DeviceRepository deviceRepository, NotificationsRepository notificationsRepository, GetApp getApp, GetAllContactGroupsUseCase getAllContactGroup, DeviceUseCaseRouter deviceSettingFactory, NotificationSettingsDatabase notificationSettingsDatabase, SetNotificationUseCase setNotificationUseCase, SharedPreferencesManager sharedPreferencesManager) {
        return new PairingPresenter(pairingView, linkDeviceUseCase, deviceRepository, notificationsRepository, getApp, getAllContactGroup, deviceSettingFactory, notificationSettingsDatabase, setNotificationUseCase, sharedPreferencesManager);
    }

    /**
     * Construction comes first and attachView second, so the presenter's constructor has finished
     * before any view attachment.
     */
    public static PairingPresenter create(Provider<PairingContract.PairingView> provider, Provider<LinkDeviceUseCase> provider2, Provider<DeviceRepository> provider3, Provider<NotificationsRepository> provider4, Provider<GetApp> provider5, Provider<GetAllContactGroupsUseCase> provider6, Provider<DeviceUseCaseRouter> provider7, Provider<NotificationSettingsDatabase> provider8, Provider<SetNotificationUseCase> provider9, Provider<SharedPreferencesManager> provider10) {
        PairingPresenter pairingPresenter = new PairingPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
        PairingPresenterMembersInjector.attachView(pairingPresenter);
        return pairingPresenter;
    }

    public PairingPresenter createPairingPresenter() {
        return create(this.pairingView, this.linkDeviceUseCase, this.deviceRepository, this.notificationsRepository, this.getApp, this.getAllContactGroup, this.deviceSettingFactory, this.notificationSettingsDatabase, this.setNotificationUseCase, this.sharedPreferencesManager);
    }

    @Override
    public Object get() {
        // Every call produces a new presenter that has already had attachView called.
        return createPairingPresenter();
    }
}
