/*
 * Fills the dependency fields of an AlarmReceiver for Dagger. The constructor stores one Provider
 * per dependency. injectFields pulls a value from each Provider and hands it to a static setter,
 * and each setter writes one field of the receiver directly. injectMembers is the untyped entry
 * point that the MembersInjector interface calls; it casts its argument to AlarmReceiver before
 * delegating.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.receiver.AlarmReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiverMembersInjector implements MembersInjector {
    /**
     * The providers are stored without checks and are read only in injectFields, so a null
     * provider fails there and not at construction.
     */
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public AlarmReceiverMembersInjector(Provider<AlarmHelper> alarmHelperProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.alarmHelperProvider = alarmHelperProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * The static setters need no injector instance, so code that builds the receiver itself can
     * use them; each one overwrites its field, so a second call replaces the earlier value.
     */
    public static void injectAlarmHelper(AlarmReceiver alarmReceiver, AlarmHelper alarmHelper) {
        alarmReceiver.alarmHelper = alarmHelper;
    }

    public static void injectSharedPreferencesManager(AlarmReceiver alarmReceiver, SharedPreferencesManager sharedPreferencesManager) {
        alarmReceiver.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectAlarmsRepository(AlarmReceiver alarmReceiver, AlarmsRepository alarmsRepository) {
        alarmReceiver.alarmsRepository = alarmsRepository;
    }

    public static void injectDeviceRepository(AlarmReceiver alarmReceiver, DeviceRepository deviceRepository) {
        alarmReceiver.deviceRepository = deviceRepository;
    }

    public static void injectUserRepository(AlarmReceiver alarmReceiver, UserRepository userRepository) {
        alarmReceiver.mUserRepository = userRepository;
    }

    /**
     * Calls get() on every provider each time it runs, so how provider scoping is set up decides
     * whether the receiver gets shared or fresh instances; the user repository is set first and
     * the alarms repository last.
     */
    public void injectFields(AlarmReceiver alarmReceiver) {
        injectUserRepository(alarmReceiver, this.mUserRepositoryProvider.get());
        injectSharedPreferencesManager(alarmReceiver, this.mSharedPreferencesManagerProvider.get());
        injectDeviceRepository(alarmReceiver, this.deviceRepositoryProvider.get());
        injectAlarmHelper(alarmReceiver, this.alarmHelperProvider.get());
        injectAlarmsRepository(alarmReceiver, this.alarmsRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // An argument that is not an AlarmReceiver throws ClassCastException before any field is
        // set.
        injectFields((AlarmReceiver) obj);
    }
}
