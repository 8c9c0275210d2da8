package com.solrerio.blesdk.obfuscated;

/**
 * Holds the two views handed out by the view factories. Both are null-checked before being stored
 * in final fields, so neither getter ever returns null.
 */
public final class NudgeTimeModule {
    private final InActivityNudgeTimeContract.View inActivityNudgeTimeView;
    private final RemindTimeContract.View remindTimeView;

    public NudgeTimeModule(InActivityNudgeTimeContract.View mInActivityNudgeTimeContractView, RemindTimeContract.View mRemindTimeContractView) {
        NullChecks.checkParameterNotNull(mInActivityNudgeTimeContractView, "mInActivityNudgeTimeContractView");
        NullChecks.checkParameterNotNull(mRemindTimeContractView, "mRemindTimeContractView");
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
