/*
 * Supplies the ContentResolver from AppModule.provideContentResolver. get() goes through
 * provideInstance to proxyProvideContentResolver, which calls the module on each request and
 * refuses a null result.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import android.content.ContentResolver;

import dagger.internal.Factory;

public final class ContentResolverFactory implements Factory<ContentResolver> {
    private final AppModule appModule;

    public ContentResolverFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ContentResolver get() {
        return provideInstance(appModule);
    }

    public static ContentResolver provideInstance(AppModule instance) {
        return proxyProvideContentResolver(instance);
    }

    public static ContentResolverFactory create(AppModule instance) {
        return new ContentResolverFactory(instance);
    }

    public static ContentResolver proxyProvideContentResolver(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
