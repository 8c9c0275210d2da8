/*
 * Module state for the commute time settings screen: stores the CommuteTimeSettingsContract.View
 * given at construction, rejecting null, and getView returns that same instance on every call.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeSettingsModule {
    private final com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View view;

    public CommuteTimeSettingsModule(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View mCommuteTimeSettingsContractView){
        Intrinsics.checkParameterIsNotNull(mCommuteTimeSettingsContractView, "mCommuteTimeSettingsContractView");
        view = mCommuteTimeSettingsContractView;
    }

    public final com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View getView(){
        return view;
    }
}
