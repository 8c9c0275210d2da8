/*
 * Builds URLs by appending a Locale.US-formatted path to a base URL given at construction. Its one
 * public use is the OAuth2 authorize URL, which fills the client id and redirect URI into a fixed
 * query string.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

public final class UaUrlBuilder {

    public static final UaUrlBuilderCompanion companion = new UaUrlBuilderCompanion(null);

    private static final String TAG = UaUrlBuilder.class.getSimpleName();

    /**
     * Must end with a slash, because paths are appended with no separator.
     */
    private String baseUrl;

    public UaUrlBuilder(String string) {
        Intrinsics.checkParameterIsNotNull(string, "baseWebUrl");
        baseUrl = string;
    }

    private URL buildUrl(String string01, String format, Object... args) {
        URL url05;
        String string02 = (String) null;
        String string;
        StringBuilder builder01 = new StringBuilder();
        builder01.append(string01);
        kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Locale locale01 = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale01, "Locale.US");
        // Locale.US keeps the output independent of the device locale; %s values are inserted
        // exactly as given, with no URL encoding.
        string = java.lang.String.format(locale01, format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(string, "java.lang.String.format(locale, format, *args)");
        builder01.append(string);
        string02 = builder01.toString();
        try {
            url05 = new URL(string02);
        } catch (MalformedURLException malformedURLException) {
            ILocalFLogger local01 = FLogger.INSTANCE.getLocal();
            String tAG = TAG;
            Intrinsics.checkExpressionValueIsNotNull(tAG, "TAG");
            String message01 = malformedURLException.getMessage();
            if (message01 == null) {
                Intrinsics.throwNpe();
            }
            local01.e(tAG, message01);
            // A malformed result is logged and rethrown as a RuntimeException wrapping the cause.
            // If the exception carries no message, throwNpe raises a NullPointerException first.
            throw new RuntimeException(malformedURLException);
        }
        return url05;
    }

    public final URL buildOAuth2AuthorizeUrl(String clientId, String redirectUri) {
        URL url08;
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(redirectUri, "redirectUri");
        // Both values must be non-null; the checks above throw otherwise.
        url08 = buildUrl(baseUrl, "oauth2/authorize/?client_id=%s&response_type=code&redirect_uri=%s", clientId, redirectUri);
        return url08;
    }

    public static final class UaUrlBuilderCompanion {
        private UaUrlBuilderCompanion() {}

        public UaUrlBuilderCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
