package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class InActivityNudgeTimeViewFactory implements Factory<InActivityNudgeTimeContract.View> {
    private NudgeTimeModule module;

    /**
     * If the module returns null, this throws with the given message instead of returning null.
     */
    public static InActivityNudgeTimeContract.View proxyProvideInActivityNudgeTimeView(NudgeTimeModule module) {
        return Preconditions.checkNotNull(module.getInActivityNudgeTimeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public InActivityNudgeTimeContract.View createInActivityNudgeTimeView() {
        return provideInActivityNudgeTimeView(this.module);
    }

    public static InActivityNudgeTimeContract.View provideInActivityNudgeTimeView(NudgeTimeModule module) {
        return proxyProvideInActivityNudgeTimeView(module);
    }

    /**
     * Factory entry point. Each call returns the view stored in the module, not a new instance.
     */
    @Override
    public InActivityNudgeTimeContract.View get() {
        return this.createInActivityNudgeTimeView();
    }
}
