/*
 * Stores the view given at construction and, in attachView, hands itself to that view; start and
 * stop do nothing.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootingPresenter extends TroubleshootingContract.Presenter {

    private final TroubleshootingContract.View2 mView;

    public TroubleshootingPresenter(TroubleshootingContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    public void attachView() {
        this.mView.setPresenter(this);
    }
}
