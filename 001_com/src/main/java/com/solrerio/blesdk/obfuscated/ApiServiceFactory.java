/*
 * Builds the Retrofit ApiService: an OkHttp client that carries an AuthInterceptor made from the
 * two keys is paired with StringConverterFactory, so request bodies and responses travel as plain
 * strings. If building fails, the exception is logged through SdkLogThread and the method returns
 * null, so callers must check for null before using the result.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceFactory {

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    private ApiServiceFactory() {
    }

    public final ApiService createApi(String secretKey, String accessKey) {
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        // The interceptor takes the access key first and the secret key second, the reverse of
        // this method's parameter order. The two durations are 30 and 60 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .c((Interceptor) new AuthInterceptor(accessKey, secretKey))
                .i(30000L, TimeUnit.MILLISECONDS)
                .j(60000L, TimeUnit.MILLISECONDS);
        try {
            // Each ApiService call passes an absolute URL through @Url, and Retrofit uses that URL
            // instead of the base URL set here.
            return new Retrofit.Builder()
                    .client(clientBuilder.build())
                    .a((ResponseConverter.Factory) StringConverterFactory.create())
                    .baseUrl("http://localhost/")
                    .build()
                    .create(ApiService.class);
        } catch (Exception e) {
            SdkLogThread.INSTANCE.logException(e);
            return null;
        }
    }
}
