/*
 * Holds a ComplicationsContract.View given at construction; Kotlin's parameter check rejects a
 * null view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ComplicationsViewHolder {

    private final ComplicationsContract.View view;

    public ComplicationsViewHolder(ComplicationsContract.View mView){
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        view = mView;
    }

}
