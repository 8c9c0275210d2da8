package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the two views handed out by the view factories. Both are null-checked before being stored
 * in final fields, so neither getter ever returns null.
 */
public final class NudgeTimeModule {
    private final InActivityNudgeTimeContract.View inActivityNudgeTimeView;
    private final RemindTimeContract.View remindTimeView;

    public NudgeTimeModule(InActivityNudgeTimeContract.View mInActivityNudgeTimeContractView, RemindTimeContract.View mRemindTimeContractView) {
        Intrinsics.checkNotNullParameter(mInActivityNudgeTimeContractView, "mInActivityNudgeTimeContractView");
        Intrinsics.checkNotNullParameter(mRemindTimeContractView, "mRemindTimeContractView");
        this.inActivityNudgeTimeView = mInActivityNudgeTimeContractView;
        this.remindTimeView = mRemindTimeContractView;
    }

    public final InActivityNudgeTimeContract.View getInActivityNudgeTimeView() {
        return this.inActivityNudgeTimeView;
    }

    public final RemindTimeContract.View getRemindTimeView() {
        return this.remindTimeView;
    }
}
