/*
 * Loads one properties asset from the app's assets when the class is first used, and keeps each
 * value as a static string: app and brand identifiers, redirect and scope values, staging and
 * production API, web and SDK endpoints, and logging and support addresses. Static initialization
 * runs top to bottom, so the Companion is built first, then the asset is read through it, then
 * each field is filled from that one Properties object. Values stay fixed for the life of the
 * process and are exposed both by static getters and by Companion methods that forward to them.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Environment and backend configuration, read from the bundled properties asset.
 */

public final class AppConfig {

    /**
     * This must stay above properties. Static fields initialize in source order, and the next line
     * calls loadProperties on this instance, which would still be null if it were declared later,
     * so class initialization would fail with an exception.
     */
    public static final Companion   companion              = new Companion();
    /**
     * This is read once, during class initialization, with the application instance as the
     * Context. PortfolioApp.Companion.getInstance() must therefore already return the running app
     * the first time anything touches AppConfig, including the Companion getters.
     */
    private static final Properties properties             = companion.loadProperties((Context)PortfolioApp.Companion
            .getInstance());
    /**
     * getProperty returns null when the key is absent, so this field and each one below is null if
     * its key is missing or the asset did not load, and the getters pass that null on unchanged.
     */
    private static final String     appCode                = properties.getProperty("APP_CODE");
    private static final String     brandId                = properties.getProperty("BRAND_ID");
    private static final String     uaRedirect             = properties.getProperty("UA_REDIRECT");
    private static final String     weiboRedirectUrl       = properties.getProperty("WEIBO_REDIRECT_URL");
    private static final String     weiboScope             = properties.getProperty("WEIBO_SCOPE");
    private static final String     apiBaseUrlStaging      = properties.getProperty("EVLARIA_API_BASE_URL_STAGING");
    private static final String     apiBaseUrlStagingV2    = properties
            .getProperty("EVLARIA_API_BASE_URL_STAGING_V2");
    private static final String     apiBaseUrlStagingV2Dot1 = properties
            .getProperty("EVLARIA_API_BASE_URL_STAGING_V2DOT1");
    private static final String     webBaseUrlStaging      = properties
            .getProperty("EVLARIA_WEB_BASE_URL_STAGING");
    private static final String apiBaseUrlProduction = properties
            .getProperty("EVLARIA_API_BASE_URL_PRODUCTION");
    private static final String apiBaseUrlProductionV2 = properties
            .getProperty("EVLARIA_API_BASE_URL_PRODUCTION_V2");
    private static final String apiBaseUrlProductionV2Dot1 = properties
            .getProperty("EVLARIA_API_BASE_URL_PRODUCTION_V2DOT1");
    private static final String webBaseUrlProduction = properties
            .getProperty("EVLARIA_WEB_BASE_URL_PRODUCTION");
    private static final String emailMagicStagingStaging =
            properties.getProperty("EMAIL_MAGIC_STAGING_STAGING");
    private static final String emailMagicStagingProduction =
            properties.getProperty("EMAIL_MAGIC_STAGING_PRODUCTION");
    private static final String emailMagicProductionStaging =
            properties.getProperty("EMAIL_MAGIC_PRODUCTION_STAGING");
    private static final String emailMagicProductionProduction =
            properties.getProperty("EMAIL_MAGIC_PRODUCTION_PRODUCTION");
    private static final String sdkEndpointStaging = properties.getProperty("SDK_ENDPOINT_STAGING");
    private static final String sdkEndpointProduction = properties
            .getProperty("SDK_ENDPOINT_PRODUCTION");
    /**
     * This is kept as the raw string from the asset; this class does not split or parse it.
     */
    private static final String listMicroAppNotSupported = properties
            .getProperty("LIST_MICRO_APP_NOT_SUPPORTED");

    private static final String zendeskUrl = properties.getProperty("ZENDESK_URL");
    private static final String cloudLogBaseUrl = properties.getProperty("CLOUD_LOG_BASE_URL");
    private static final String logBrandName = properties.getProperty("LOG_BRAND_NAME");
    private static final String sdkV2LogEndPoint = properties.getProperty("SDK_V2_LOG_END_POINT");

    /**
     * Each getter here only forwards to the static getter of the same name in the outer class, so
     * both paths return the same value.
     */
    public static final class Companion {
        public final String getSdkEndpointProduction() {
            return AppConfig.getSdkEndpointProduction();
        }

        public final String getListMicroAppNotSupported() {
            return AppConfig.getListMicroAppNotSupported();
        }

        public final String getCloudLogBaseUrl() {
            return AppConfig.getCloudLogBaseUrl();
        }

        public final String getSdkV2LogEndPoint() {
            return AppConfig.getSdkV2LogEndPoint();
        }

        public final String getAppCode() {
            return AppConfig.getAppCode();
        }

        public final String getBrandId() {
            return AppConfig.getBrandId();
        }

        public final String getUaRedirect() {
            return AppConfig.getUaRedirect();
        }

        public final String getWeiboRedirectUrl() {
            return AppConfig.getWeiboRedirectUrl();
        }

        public final String getWeiboScope() {
            return AppConfig.getWeiboScope();
        }

        public final String getApiBaseUrlStaging() {
            return AppConfig.getApiBaseUrlStaging();
        }

        public final String getApiBaseUrlStagingV2() {
            return AppConfig.getApiBaseUrlStagingV2();
        }

        public final String getApiBaseUrlStagingV2Dot1() {
            return AppConfig.getApiBaseUrlStagingV2Dot1();
        }

        public final String getWebBaseUrlStaging() {
            return AppConfig.getWebBaseUrlStaging();
        }

        public final String getApiBaseUrlProduction() {
            return AppConfig.getApiBaseUrlProduction();
        }

        public final String getApiBaseUrlProductionV2() {
            return AppConfig.getApiBaseUrlProductionV2();
        }

        public final String getApiBaseUrlProductionV2Dot1() {
            return AppConfig.getApiBaseUrlProductionV2Dot1();
        }

        public final String getWebBaseUrlProduction() {
            return AppConfig.getWebBaseUrlProduction();
        }

        public final String getSdkEndpointStaging() {
            return AppConfig.getSdkEndpointStaging();
        }

        /**
         * Chooses an asset file name from the build-type string, then reads that file as UTF-8
         * into a fresh Properties. It does not throw for a missing or unreadable file: the
         * exception is logged and the empty or partly filled Properties is returned, so the caller
         * cannot tell a failed load from an empty asset.
         */
        public final Properties loadProperties(Context context) {
            Properties properties = new Properties();
            String path = null;
            // Picks the properties asset for the build type.
            switch ("release".hashCode()) {
                // Each case is entered by the string's hash and then confirmed with equals, so a
                // hash match alone never picks a file. When the equals check fails, or no case
                // matches, the code falls back to debug.properties.
                case -1897523141:
                    if ("release".equals("staging")) {
                        path = "staging.properties";
                        break;
                    }
                    path = "debug.properties";
                    break;
                case 1090594823:
                    if ("release".equals("release")) {
                        path = "production.properties";
                        break;
                    }
                    path = "debug.properties";
                    break;
                default:
                    path = "debug.properties";
                    break;
            }
            try {
                // The reader is set to UTF-8 explicitly because Properties.load(Reader) decodes
                // characters from the reader, while the InputStream overload would assume
                // ISO-8859-1.
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(context.getAssets().open(path), "UTF-8"));
                properties.load(br);
                br.close();
            } catch (Exception e) {
                // Only the exception's string form is logged and nothing is rethrown, so
                // AppConfig's static initialization goes on with whatever was loaded.
                FLogger.INSTANCE.getLocal()
                        .e("XXX", "Exception when load properties=" + e);
            }
            return properties;
        }

        public final String getLogBrandName() {
            return AppConfig.getLogBrandName();
        }

        public final String getZendeskUrl() {
            return AppConfig.getZendeskUrl();
        }

        /**
         * The constructor is private, but the enclosing class can still call it, which is how the
         * single companion field is created.
         */
        private Companion() {
        }
    }

    /**
     * These are plain accessors over the static fields with no lookup or fallback, so a key absent
     * from the asset comes back as null.
     */
    public static final String getAppCode() {
        return appCode;
    }

    public static final String getBrandId() {
        return brandId;
    }

    public static final String getUaRedirect() {
        return uaRedirect;
    }

    public static final String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public static final String getWeiboScope() {
        return weiboScope;
    }

    public static final String getApiBaseUrlStaging() {
        return apiBaseUrlStaging;
    }

    public static final String getApiBaseUrlStagingV2() {
        return apiBaseUrlStagingV2;
    }

    public static final String getApiBaseUrlStagingV2Dot1() {
        return apiBaseUrlStagingV2Dot1;
    }

    public static final String getWebBaseUrlStaging() {
        return webBaseUrlStaging;
    }

    public static final String getApiBaseUrlProduction() {
        return apiBaseUrlProduction;
    }

    public static final String getApiBaseUrlProductionV2() {
        return apiBaseUrlProductionV2;
    }

    public static final String getApiBaseUrlProductionV2Dot1() {
        return apiBaseUrlProductionV2Dot1;
    }

    public static final String getWebBaseUrlProduction() {
        return webBaseUrlProduction;
    }

    public static final String getSdkEndpointStaging() {
        return sdkEndpointStaging;
    }

    public static final String getSdkEndpointProduction() {
        return sdkEndpointProduction;
    }

    public static final String getListMicroAppNotSupported() {
        return listMicroAppNotSupported;
    }

    public static final String getZendeskUrl() {
        return zendeskUrl;
    }

    public static final String getCloudLogBaseUrl() {
        return cloudLogBaseUrl;
    }

    public static final String getLogBrandName() {
        return logBrandName;
    }

    public static final String getSdkV2LogEndPoint() {
        return sdkV2LogEndPoint;
    }
}
