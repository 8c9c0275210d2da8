/*
 * Gives a BootReceiver its AlarmHelper: injectMembers casts the object, injectFields asks the
 * stored Provider for an instance, and the static setter writes it into the receiver's field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.receiver.BootReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiverMembersInjector implements MembersInjector {
    private Provider<AlarmHelper> alarmHelperProvider;

    public BootReceiverMembersInjector(Provider<AlarmHelper> alarmHelperProvider) {
        this.alarmHelperProvider = alarmHelperProvider;
    }

    /**
     * Usable without an injector instance; it replaces any value already in the field.
     */
    public static void injectAlarmHelper(BootReceiver bootReceiver, AlarmHelper alarmHelper) {
        bootReceiver.alarmHelper = alarmHelper;
    }

    public void injectFields(BootReceiver bootReceiver) {
        injectAlarmHelper(bootReceiver, this.alarmHelperProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        injectFields((BootReceiver) obj);
    }
}
