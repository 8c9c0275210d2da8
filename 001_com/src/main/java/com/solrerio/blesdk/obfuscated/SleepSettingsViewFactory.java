/*
 * Supplies the SleepSettingsView held by a SleepSettingsViewModule. get, provideInstance and
 * provideView all lead to provideViewNonNull, which reads the module's view on each call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepSettingsViewFactory implements Factory<SleepSettingsContract.SleepSettingsView> {
    private final SleepSettingsViewModule module;

    public SleepSettingsViewFactory(SleepSettingsViewModule module) {
        this.module = module;
    }

    @Override
    public SleepSettingsContract.SleepSettingsView get() {
        return provideInstance();
    }

    public SleepSettingsContract.SleepSettingsView provideInstance() {
        return provideView(module);
    }

    public static SleepSettingsContract.SleepSettingsView provideView(SleepSettingsViewModule instance) {
        return provideViewNonNull(instance);
    }

    public static SleepSettingsContract.SleepSettingsView provideViewNonNull(SleepSettingsViewModule instance) {
        // A null view stored in the module fails here with a NullPointerException carrying this
        // message, instead of reaching later users of the view.
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
