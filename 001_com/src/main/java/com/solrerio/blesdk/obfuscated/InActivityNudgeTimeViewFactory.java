/*
 * Supplies the in-activity nudge time view from NudgeTimeModule to the graph. get() passes through
 * createInActivityNudgeTimeView, provideInActivityNudgeTimeView and
 * proxyProvideInActivityNudgeTimeView, each of which only delegates, and the last one returns the
 * module's stored view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class InActivityNudgeTimeViewFactory implements Factory<SaveContactGroupsContract.View2> {
    private NudgeTimeModule module;

    public InActivityNudgeTimeViewFactory(NudgeTimeModule module) {
        this.module = module;
    }

    public static SaveContactGroupsContract.View2 proxyProvideInActivityNudgeTimeView(NudgeTimeModule module) {
        // Throws a NullPointerException with this message if the module hands back null; the
        // module returns the same instance on every call.
        return Preconditions.checkNotNull(module.getInActivityNudgeTimeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SaveContactGroupsContract.View2 createInActivityNudgeTimeView() {
        return provideInActivityNudgeTimeView(this.module);
    }

    public static SaveContactGroupsContract.View2 provideInActivityNudgeTimeView(NudgeTimeModule module) {
        return proxyProvideInActivityNudgeTimeView(module);
    }

    @Override
    public SaveContactGroupsContract.View2 get() {
        return this.createInActivityNudgeTimeView();
    }
}
