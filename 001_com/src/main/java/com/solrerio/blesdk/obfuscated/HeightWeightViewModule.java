/*
 * Holds the HeightWeightView passed at construction and returns that same reference from view(),
 * where HeightWeightViewFactory reads it.
 */
package com.solrerio.blesdk.obfuscated;

public final class HeightWeightViewModule {

    private final HeightWeightContract.HeightWeightView mView;

    public HeightWeightViewModule(HeightWeightContract.HeightWeightView mView) {
        this.mView = mView;
    }

    public final HeightWeightContract.HeightWeightView view() {
        return mView;
    }
}
