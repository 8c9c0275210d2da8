/*
 * Module state that keeps the SearchRingPhoneContract.View passed in, after Kotlin's null check,
 * and returns it unchanged from getView.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRingPhoneModule {

    private final com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View view;

    public SearchRingPhoneModule(com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View mView){
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        view = mView;
    }

    public final com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View getView(){
        return view;
    }
}
