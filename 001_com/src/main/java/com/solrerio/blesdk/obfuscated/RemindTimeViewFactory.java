/*
 * Supplies the remind time view from NudgeTimeModule to the graph through the same delegation
 * chain as InActivityNudgeTimeViewFactory: get() to createRemindTimeView to provideRemindTimeView
 * to proxyProvideRemindTimeView, which reads the module's getter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class RemindTimeViewFactory implements Factory<RemindersSettingsContract.View2> {
    private NudgeTimeModule module;

    public RemindTimeViewFactory(NudgeTimeModule module) {
        this.module = module;
    }

    public static RemindersSettingsContract.View2 proxyProvideRemindTimeView(NudgeTimeModule module) {
        // A null from the module becomes a NullPointerException carrying this message instead of a
        // null result.
        return Preconditions.checkNotNull(module.getRemindTimeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public RemindersSettingsContract.View2 createRemindTimeView() {
        return provideRemindTimeView(this.module);
    }

    public static RemindersSettingsContract.View2 provideRemindTimeView(NudgeTimeModule module) {
        return proxyProvideRemindTimeView(module);
    }

    @Override
    public RemindersSettingsContract.View2 get() {
        return this.createRemindTimeView();
    }
}
