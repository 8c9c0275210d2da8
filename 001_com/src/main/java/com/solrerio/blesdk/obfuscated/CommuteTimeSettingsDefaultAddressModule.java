/*
 * Module state holding the CommuteAddressContract.View for the default-address screen. The
 * constructor rejects a null view through Kotlin's parameter check, and getView returns the same
 * stored instance each time.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeSettingsDefaultAddressModule {

    private final com.solrerio.blesdk.obfuscated.CommuteAddressContract.View view;

    public CommuteTimeSettingsDefaultAddressModule(com.solrerio.blesdk.obfuscated.CommuteAddressContract.View mCommuteTimeSettingsDefaultAddressContractView){
        Intrinsics.checkParameterIsNotNull(mCommuteTimeSettingsDefaultAddressContractView, "mCommuteTimeSettingsDefaultAddressContractView");
        view = mCommuteTimeSettingsDefaultAddressContractView;
    }

    public final com.solrerio.blesdk.obfuscated.CommuteAddressContract.View getView(){
        return view;
    }
}
