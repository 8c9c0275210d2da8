/*
 * Supplies AlarmModule's device id string through a typed Factory<String>, so get returns a String
 * directly. The call runs through provideString into provideStringChecked.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidedStringFactory implements Factory<String> {

    private AlarmModule module;

    public ProvidedStringFactory(AlarmModule module) {
        this.module = module;
    }

    public static String provideString(AlarmModule alarmModule) {
        return provideStringChecked(alarmModule);
    }

    public static String provideStringChecked(AlarmModule alarmModule) {
        // A null device id throws NullPointerException here instead of reaching the consumer.
        return Preconditions.checkNotNull(alarmModule.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString(this.module);
    }
}
