/*
 * Loads typefaces from font resources, font families and provider font info, delegating to one
 * implementation picked once by API level, and remembers loaded typefaces by resource. The static
 * block selects that implementation and creates the cache before any method runs. Loads that
 * return null are passed back but never cached, so getCachedTypeface only finds earlier successes
 * for the same resource package, id and style.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Helper for accessing features in {@link android.graphics.Typeface}.
 */
public class TypefaceCompat {
    // Loaded typefaces keyed by resource package, id and style.
    private static final BoundedCache<String, Typeface> typefaceCache;
    /**
     * Chosen once in the static block and shared by all calls.
     */
    private static BaseTypefaceImpl typefaceImpl;

    static {
        // Checks run newest first and the first match wins; API 24 and 25 use their own loader
        // only when it reports itself usable, and otherwise fall through to the API 21 loader.
        if (Build.VERSION.SDK_INT >= 28) {
            typefaceImpl = new Api28TypefaceImpl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            typefaceImpl = new Api26TypefaceImpl();
        } else if (Build.VERSION.SDK_INT >= 24 && Api24TypefaceImpl.isUsable()) {
            typefaceImpl = new Api24TypefaceImpl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            typefaceImpl = new FileDescriptorTypefaceLoader();
        } else {
            typefaceImpl = new BaseTypefaceImpl();
        }
        // The cache is constructed with a bound argument of 16.
        typefaceCache = new BoundedCache<>(16);
    }

    /**
     * Loads a typeface from a font file resource and caches it.
     */
    public static Typeface loadFromResources(Context context, Resources resources, int id,
                                             String path, int style) {
        final Typeface typeface = typefaceImpl.createFromResourcesFontFile(context, resources, id, path, style);
        if (typeface != null) {
            // Stored under the same key that getCachedTypeface builds, so later lookups with the
            // same resources, id and style hit.
            typefaceCache.put(createResourceKey(resources, id, style), typeface);
        }
        return typeface;
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                              FontProviderHelper.FontInfo[] fonts, int style) {
        // Not cached, since there is no resource id to key it by.
        return typefaceImpl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    /**
     * Loads a font family either through a font provider or from bundled font files, and caches the result.
     */
    public static Typeface createFromFamily(Context context,
                                            FontResourcesParser.FamilyEntry familyEntry, Resources resources, int id,
                                            int style, FontResourceHelper.TypefaceCallback callback,
                                            Handler handler, boolean isRequestFromLayoutInflator) {
        Typeface typeface;
        if (familyEntry instanceof FontResourcesParser.ProviderEntry) {
            FontResourcesParser.ProviderEntry providerEntry = (FontResourcesParser.ProviderEntry) familyEntry;
            // From a layout inflater, the entry's fetch strategy decides blocking (0 means block)
            // and its own timeout applies. Otherwise the fetch blocks only when no callback is
            // given, and uses timeout -1.
            final boolean isBlockingFetch = isRequestFromLayoutInflator
                    ? providerEntry.getFetchStrategy() == 0 : callback == null;
            final int timeout = isRequestFromLayoutInflator
                    ? providerEntry.getTimeout() : -1;
            typeface = FontProviderHelper.getFontSync(
                    context, providerEntry.getRequest(), callback, handler, isBlockingFetch, timeout,
                    style);
        } else {
            typeface = typefaceImpl.createFromFontFamilyFilesResourceEntry(context,
                    (FontResourcesParser.FontFilesEntry) familyEntry, resources, style);
            // For bundled files the callback is told here, with failure reported as code -3; for
            // provider entries the callback is passed into the fetch instead.
            if (callback != null) {
                if (typeface != null) {
                    callback.notifySuccess(typeface, handler);
                } else {
                    callback.notifyFailure(-3, handler);
                }
            }
        }
        if (typeface != null) {
            typefaceCache.put(createResourceKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * Returns the cached Typeface if exists. Returns null if the given resource id is not cached.
     */
    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        return typefaceCache.get(createResourceKey(resources, id, style));
    }

    private static String createResourceKey(Resources resources, int id, int style) {
        // For example, id 42 with style 1 in package "app" gives the key "app-42-1", so the same
        // id in different styles is cached separately.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

}
