package com.solrerio.blesdk.obfuscated;

/**
 * Module that HybridCustomizeEditFragment hands the component: the micro-app view its presenter drives.
 */
public final class MicroAppPresenter {
    private final MicroAppContract.View2 view;

    public MicroAppPresenter(MicroAppContract.View2 view) {
        this.view = view;
    }

    public final MicroAppContract.View2 getView() {
        return this.view;
    }
}
