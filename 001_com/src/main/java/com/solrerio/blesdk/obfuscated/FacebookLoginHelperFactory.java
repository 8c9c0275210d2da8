/*
 * Supplies FacebookLoginHelper from AppModule.provideFacebookLoginHelper. get() forwards to the
 * static provide method, which forwards to the proxy that calls the module each time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FacebookLoginHelperFactory implements Factory<FacebookLoginHelper> {
    private final AppModule appModule;

    public FacebookLoginHelperFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public FacebookLoginHelper get() {
        return provideFacebookLoginHelper(appModule);
    }

    public static FacebookLoginHelper provideFacebookLoginHelper(AppModule instance) {
        return proxyProvideFacebookLoginHelper(instance);
    }

    public static FacebookLoginHelperFactory create(AppModule instance) {
        return new FacebookLoginHelperFactory(instance);
    }

    public static FacebookLoginHelper proxyProvideFacebookLoginHelper(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFacebookLoginHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
