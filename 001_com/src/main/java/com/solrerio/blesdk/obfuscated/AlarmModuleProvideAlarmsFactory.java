/*
 * Dagger factory that supplies the alarm list from an AlarmModule. get() goes through
 * provideAlarms to provideAlarmsNonNull. That method throws NullPointerException with the given
 * message if the module returns null. AlarmModule's constructor already refuses a null list, so a
 * module built through it always passes this check.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.local.alarm.Alarm;

import dagger.internal.Factory;

import java.util.ArrayList;

public final class AlarmModuleProvideAlarmsFactory implements Factory<ArrayList<Alarm>> {
    private AlarmModule module;

    public AlarmModuleProvideAlarmsFactory(AlarmModule module) {
        this.module = module;
    }

    public static ArrayList<Alarm> provideAlarms(AlarmModule alarmModule) {
        return provideAlarmsNonNull(alarmModule);
    }

    public static ArrayList<Alarm> provideAlarmsNonNull(AlarmModule module) {
        return Preconditions.checkNotNull(module.getAlarms(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArrayList<Alarm> get() {
        return provideAlarms(module);
    }
}
