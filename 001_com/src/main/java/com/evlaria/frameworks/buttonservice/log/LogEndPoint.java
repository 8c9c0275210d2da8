/*
 * Builds and holds the Retrofit service for cloud log uploads. init does nothing when the base
 * URL, access key or secret key is blank, so getLogApiService returns null until a successful init
 * or a setter call. The service sits in a static field, so every reference, including INSTANCE,
 * sees the same one.
 */
package com.evlaria.frameworks.buttonservice.log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Manage apis related to Cloud Logging
 * Provide endpoint config
 */
public final class LogEndPoint {
    private static LogApiService logApiService = null;

    private LogEndPoint() {
    }

    public final LogApiService getLogApiService() {
        return logApiService;
    }

    public final void setLogApiService(LogApiService logApiService) {
        LogEndPoint.logApiService = logApiService;
    }

    public final void init(
        String logBrandName,
        String logBaseUrl,
        String accessKey,
        String secretKey
    ) {
        if (logBaseUrl.isBlank() ||
            accessKey.isBlank() ||
            secretKey.isBlank()) {
            return;
        }
        String resultBaseUrl = logBaseUrl;
        // Retrofit rejects a base URL whose path lacks a trailing slash, so host/api becomes
        // host/api/.
        if (!logBaseUrl.endsWith("/")) {
            resultBaseUrl = logBaseUrl + "/";
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // HTTP log lines go to the local logger under the tag OkHttp, so they are kept
                    // only when local logging is enabled.
                    FLogger.INSTANCE.getLocal().d("OkHttp", message);
                }
            }
        );
        // Both literals are equal, so the level is always BASIC.
        httpLoggingInterceptor.setLevel("release".equals("release") ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.BODY);
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(resultBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(new OkHttpClient.Builder()
                .addInterceptor(
                (Interceptor) new LogInterceptor(
                    logBrandName,
                    accessKey,
                    secretKey))
                .addInterceptor(httpLoggingInterceptor)
                .build())
            .build();
        LogEndPoint.logApiService = retrofit.create(LogApiService.class);
    }

    public static final LogEndPoint INSTANCE = new LogEndPoint();
}
