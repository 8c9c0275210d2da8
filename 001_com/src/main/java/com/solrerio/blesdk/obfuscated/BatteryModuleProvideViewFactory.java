/*
 * Supplies the battery view from a BatteryModule: get calls provideView, which reads the module's
 * view and throws NullPointerException with a message if that view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BatteryModuleProvideViewFactory implements Factory<BatteryContract.View2> {

    private BatteryModule batteryModule;

    /**
     * Leaves batteryModule null, so get then fails inside provideViewNonNull on
     * instance.getView(); the module constructor is needed.
     */
    public BatteryModuleProvideViewFactory() {
    }

    public BatteryModuleProvideViewFactory(BatteryModule batteryModule) {
        this.batteryModule = batteryModule;
    }

    public static BatteryContract.View2 provideView(BatteryModule instance) {
        return provideViewNonNull(instance);
    }

    public BatteryContract.View2 provideView() {
        return provideView(batteryModule);
    }

    @Override
    public BatteryContract.View2 get() {
        return provideView();
    }

    public static BatteryContract.View2 provideViewNonNull(BatteryModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
