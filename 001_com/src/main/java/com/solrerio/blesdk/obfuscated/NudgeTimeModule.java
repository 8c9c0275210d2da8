/*
 * Holds the two view instances given at construction and hands out the same ones on every call;
 * InActivityNudgeTimeViewFactory reads the first and RemindTimeViewFactory reads the second.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NudgeTimeModule {
    private final SaveContactGroupsContract.View2 inActivityNudgeTimeView;
    private final RemindersSettingsContract.View2 remindTimeView;

    public NudgeTimeModule(SaveContactGroupsContract.View2 mInActivityNudgeTimeContractView, RemindersSettingsContract.View2 mRemindTimeContractView) {
        // Both views are checked up front, so a null argument throws here and the getters never
        // return null.
        Intrinsics.checkNotNullParameter(mInActivityNudgeTimeContractView, "mInActivityNudgeTimeContractView");
        Intrinsics.checkNotNullParameter(mRemindTimeContractView, "mRemindTimeContractView");
        this.inActivityNudgeTimeView = mInActivityNudgeTimeContractView;
        this.remindTimeView = mRemindTimeContractView;
    }

    public final SaveContactGroupsContract.View2 getInActivityNudgeTimeView() {
        return this.inActivityNudgeTimeView;
    }

    public final RemindersSettingsContract.View2 getRemindTimeView() {
        return this.remindTimeView;
    }
}
