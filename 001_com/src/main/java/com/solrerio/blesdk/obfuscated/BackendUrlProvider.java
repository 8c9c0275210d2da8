/*
 * Picks an API base URL from AppConfig by first choosing staging or production and then an API
 * version. A backend setting of 1 means staging, and any other non-zero value means production.
 * With a setting of 0 a case-insensitive build-type comparison decides, and because both literals
 * match it resolves to production. getBackendUrlForVersion takes a version string unless a
 * non-zero type is given. getBackendUrlForType maps types 0, 1 and 2 to the V1, V2 and V2.1 URLs.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

public final class BackendUrlProvider {

    private static final String TAG;

    static {
        TAG = BackendUrlProvider.class.getSimpleName();
    }

    private BackendUrlProvider() {
    }

    public final String getBackendUrlForVersion(PortfolioApp portfolioApp, int i, String str) {
        Intrinsics.checkNotNullParameter(portfolioApp, "app");
        Intrinsics.checkNotNullParameter(str, "version");
        boolean z = false;
        // 0: decided by build type, 1: staging, anything else: production
        int backendEnvironment = portfolioApp.getAppSettings().getBackendEnvironment();
        if (backendEnvironment != 0) {
            if (backendEnvironment == 1) {
                z = true;
            }
        } else if (!StringsKt.equals("release", "release", true)) {
            z = true;
        }
        // A non-zero type wins and the version string is ignored. For example, i=2 returns the
        // V2.1 URL even if str is "1".
        if (i != 0) {
            return getBackendUrlForType(portfolioApp, i);
        }
        if (z) {
            // This is a string switch: 49 and 50 are the hash codes of "1" and "2". So "1" gives
            // the V1 URL, "2" gives V2, and anything else, such as "2.1" or "", falls through to
            // V2.1.
            int hashCode = str.hashCode();
            if (hashCode != 49) {
                if (hashCode == 50 && str.equals("2")) {
                    return AppConfig.companion.getApiBaseUrlStagingV2();
                }
            } else if (str.equals("1")) {
                return AppConfig.companion.getApiBaseUrlStaging();
            }
            return AppConfig.companion.getApiBaseUrlStagingV2Dot1();
        }
        int hashCode2 = str.hashCode();
        if (hashCode2 != 49) {
            if (hashCode2 == 50 && str.equals("2")) {
                return AppConfig.companion.getApiBaseUrlProductionV2();
            }
        } else if (str.equals("1")) {
            return AppConfig.companion.getApiBaseUrlProduction();
        }
        return AppConfig.companion.getApiBaseUrlProductionV2Dot1();
    }

    public final String getBackendUrlForType(PortfolioApp portfolioApp, int i) {
        Intrinsics.checkNotNullParameter(portfolioApp, "app");
        boolean z = false;
        // The environment is worked out again here, so calls coming from getBackendUrlForVersion
        // repeat the same lookup.
        int backendEnvironment = portfolioApp.getAppSettings().getBackendEnvironment();
        if (backendEnvironment != 0) {
            if (backendEnvironment == 1) {
                z = true;
            }
        } else if (!StringsKt.equals("release", "release", true)) {
            z = true;
        }
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String str = TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        local.d(str, "getBackendUrl - type=" + i + ", isUsingStagingUrl= " + z);
        if (i == 0) {
            return z ? AppConfig.companion.getApiBaseUrlStaging() : AppConfig.companion.getApiBaseUrlProduction();
        }
        if (i == 1) {
            return z ? AppConfig.companion.getApiBaseUrlStagingV2() : AppConfig.companion.getApiBaseUrlProductionV2();
        }
        // Any type outside 0 to 2, including negatives, returns an empty string rather than a URL.
        if (i != 2) {
            return "";
        }
        return z ? AppConfig.companion.getApiBaseUrlStagingV2Dot1() : AppConfig.companion.getApiBaseUrlProductionV2Dot1();
    }

    public final String getDefaultBackendUrl(int i) {
        // Uses the application singleton, so it only works once PortfolioApp has been created.
        return getBackendUrlForType(PortfolioApp.Companion.getInstance(), i);
    }

    /**
     * Shared stateless instance; the private constructor leaves it as the only one.
     */
    public static final BackendUrlProvider INSTANCE = new BackendUrlProvider();
}
