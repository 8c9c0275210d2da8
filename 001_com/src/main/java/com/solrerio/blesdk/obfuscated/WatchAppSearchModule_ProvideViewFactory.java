/*
 * Returns the module's stored view on each get call, going through provideInstance to provideView,
 * which reads getView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WatchAppSearchModule_ProvideViewFactory implements Factory<WatchAppSearchContract.View2> {
    private WatchAppSearchModule module;

    public WatchAppSearchModule_ProvideViewFactory(WatchAppSearchModule module) {
        this.module = module;
    }

    public static WatchAppSearchContract.View2 provideInstance(WatchAppSearchModule watchAppSearchModule) {
        return provideView(watchAppSearchModule);
    }

    public static WatchAppSearchContract.View2 provideView(WatchAppSearchModule watchAppSearchModule) {
        // checkNotNull throws a NullPointerException with this message on null. The module already
        // rejects a null view in its constructor.
        return Preconditions.checkNotNull(watchAppSearchModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WatchAppSearchContract.View2 get() {
        return provideInstance(this.module);
    }
}
