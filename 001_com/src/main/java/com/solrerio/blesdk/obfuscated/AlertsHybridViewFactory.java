package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Every path, get() or the static methods, ends at provideNonNullAlertsHybridView. Each call reads
 * the holder again rather than caching a view.
 */
public final class AlertsHybridViewFactory implements Factory<AlarmContract2.View> {
    private ViewProvidersHolder module;

    @Override
    public AlarmContract2.View get() {
        return createAlertsHybridView();
    }

    public static AlarmContract2.View provideAlertsHybridView(ViewProvidersHolder module) {
        return provideNonNullAlertsHybridView(module);
    }

    public AlarmContract2.View createAlertsHybridView() {
        return provideAlertsHybridView(module);
    }

    public static AlarmContract2.View provideNonNullAlertsHybridView(ViewProvidersHolder module) {
        // The holder's view is handed to Preconditions.checkNotNull together with the non-@Nullable provider message.
        return Preconditions.checkNotNull(module.getAlertsHybridView(),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
