/*
 * Supplies the View2 held by ConnectedAppsViewModule through the Factory interface: get calls
 * createView, which calls provideView, which calls provideViewChecked. Each call returns the same
 * stored view and never creates a new one.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConnectedAppsViewFactory implements Factory {

    private ConnectedAppsViewModule module;

    public ConnectedAppsViewFactory(ConnectedAppsViewModule module) {
        this.module = module;
    }

    public static ConnectedAppsContract.View2 provideView(ConnectedAppsViewModule connectedAppsViewModule) {
        return provideViewChecked(connectedAppsViewModule);
    }

    public static ConnectedAppsContract.View2 provideViewChecked(ConnectedAppsViewModule connectedAppsViewModule) {
        // Dagger's checkNotNull throws NullPointerException with this message if the module
        // returns null, so callers never receive a null view.
        return Preconditions.checkNotNull(connectedAppsViewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ConnectedAppsContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return createView();
    }
}
