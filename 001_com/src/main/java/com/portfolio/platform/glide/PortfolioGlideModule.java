/*
 * Hooks three custom model loaders into Glide's component registry, so that a request whose model
 * is an InstalledAppKey, a UriKey or a FeatureModelsKey is resolved to an InputStream by the
 * matching factory. Glide calls registerComponents while it builds its registry, and the
 * superclass runs first.
 */
package com.portfolio.platform.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.solrerio.blesdk.obfuscated.AppIconModelLoader;
import com.solrerio.blesdk.obfuscated.AvatarModelLoader;
import com.solrerio.blesdk.obfuscated.FeatureModelsKey;
import com.bumptech.glide.Glide;
import com.solrerio.blesdk.obfuscated.InstalledAppKey;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.NotificationIconModelLoader;
import com.solrerio.blesdk.obfuscated.UriKey;

import java.io.InputStream;

public final class PortfolioGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also loading modules declared in the manifest.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // If any argument is null, these checks throw before anything is registered.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(glide, "glide");
        Intrinsics.checkParameterIsNotNull(registry, "registry");
        super.registerComponents(context, glide, registry);
        // append adds each factory after any loader already registered for the same model and data
        // types, so those earlier loaders keep priority.
        registry.append(InstalledAppKey.class, InputStream.class, new AppIconModelLoader.AppIconLoaderFactory());
        registry.append(UriKey.class, InputStream.class, new AvatarModelLoader.AvatarLoaderFactory());
        registry.append(FeatureModelsKey.class, InputStream.class, new NotificationIconModelLoader.NotificationIconModelLoaderFactory());
    }
}
