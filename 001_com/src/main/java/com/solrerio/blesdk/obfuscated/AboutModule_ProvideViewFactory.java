/*
 * Supplies the About view to the injection graph by asking the module on each get call.
 * proxyProvideView fails with the given message if the module returns null, so callers never
 * receive a null view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AboutModule_ProvideViewFactory implements Factory {
    private AboutModule module;

    public AboutModule_ProvideViewFactory(AboutModule module) {
        this.module = module;
    }

    public static AboutContract.AboutView provideView(AboutModule aboutModule) {
        return proxyProvideView(aboutModule);
    }

    public static AboutContract.AboutView proxyProvideView(AboutModule aboutModule) {
        return Preconditions.checkNotNull(aboutModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AboutContract.AboutView get() {
        return provideView(this.module);
    }
}
