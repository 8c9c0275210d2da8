/*
 * Supplies the HeartRateSummaryView held by a HeartRateSummaryViewModule as a Factory. get calls
 * createView, then provideView, then provideViewChecked, which reads the module's view. Dagger's
 * checkNotNull throws NullPointerException with the given message if that view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateSummaryViewModuleProvideViewFactory implements Factory {
    public static HeartRateDetailContract.HeartRateSummaryView provideView(HeartRateSummaryViewModule heartRateSummaryViewModule) {
        return provideViewChecked(heartRateSummaryViewModule);
    }

    public static HeartRateDetailContract.HeartRateSummaryView provideViewChecked(HeartRateSummaryViewModule heartRateSummaryViewModule) {
        return Preconditions.checkNotNull(heartRateSummaryViewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HeartRateSummaryViewModuleProvideViewFactory() {
    }

    public HeartRateSummaryViewModuleProvideViewFactory(HeartRateSummaryViewModule heartRateSummaryViewModule) {
        this.module = heartRateSummaryViewModule;
    }

    /**
     * Reads module, which is set only by the one-argument constructor.
     */
    public HeartRateDetailContract.HeartRateSummaryView createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return createView();
    }

    private HeartRateSummaryViewModule module;
}
