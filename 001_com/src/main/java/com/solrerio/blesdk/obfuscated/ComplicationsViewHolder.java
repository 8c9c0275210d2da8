package com.solrerio.blesdk.obfuscated;

public final class ComplicationsViewHolder {

    private final ComplicationsContract.View view;

    public ComplicationsViewHolder(ComplicationsContract.View mView){
        // A null view throws here instead of being stored.
        com.solrerio.blesdk.obfuscated.Intrinsics.checkParameterIsNotNull(mView, "mView");
        view = mView;
    }



}
