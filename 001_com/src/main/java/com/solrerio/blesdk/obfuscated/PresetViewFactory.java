/*
 * Dagger factory that supplies the ComplicationsContract.View stored in a PresetViews holder.
 * get() goes through getPresetView and provideView to provideViewNonNull. That method reads
 * getComplicationsView() on every call and throws NullPointerException through
 * Preconditions.checkNotNull if the value is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PresetViewFactory implements Factory {

    public static ComplicationsContract.View provideView(PresetViews presetViews) {
        return provideViewNonNull(presetViews);
    }

    public static ComplicationsContract.View provideViewNonNull(PresetViews presetViews) {
        // The message given to Preconditions.checkNotNull names the non-@Nullable @Provides contract.
        return Preconditions.checkNotNull(presetViews.getComplicationsView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private PresetViews presetViewsHolder;

    public PresetViewFactory(PresetViews presetViewsHolder) {
        this.presetViewsHolder = presetViewsHolder;
    }

    public ComplicationsContract.View getPresetView() {
        return provideView(presetViewsHolder);
    }

    @Override
    public Object get() {
        return getPresetView();
    }
}
