/*
 * Keeps one process-wide Retrofit instance and the shared OkHttp and Retrofit builders it is built
 * from. The static block sets up a Gson converter with custom date, preset and alarm adapters,
 * plus a body-level logging interceptor. setAuthenticator, setInterceptor and setBaseUrl change
 * the shared builders and rebuild Retrofit, but initCache only changes the client builder. So a
 * cache set there reaches Retrofit only after a later setAuthenticator or setInterceptor call.
 * Retrofit.Builder.build needs a base URL, so setBaseUrl must run before the other two.
 * createService needs at least one rebuild first, or the retrofit field is still null.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset;
import com.portfolio.platform.data.source.local.alarm.Alarm;
import com.portfolio.platform.gson.AlarmDeserializer;
import com.portfolio.platform.gson.DianaPresetDeserializer;
import com.portfolio.platform.gson.DianaRecommendPresetDeserializer;
import com.portfolio.platform.gson.HybridPresetDeserializer;
import com.portfolio.platform.gson.HybridRecommendPresetDeserializer;
import com.portfolio.platform.helper.GsonConvertDate;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceManager {
    /**
     * Created once by initCache and reused after that. While it is null, clearCache does nothing.
     */
    private static Cache cache = null;
    private static final HttpLoggingInterceptor loggingInterceptor;
    private static final OkHttpClient.Builder okHttpClientBuilder;
    public static final ApiServiceManager INSTANCE = new ApiServiceManager();
    private static final Retrofit.Builder retrofitBuilder;
    private static Retrofit retrofit;
    private static String mBaseUrl;

    static {
        retrofitBuilder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                .addSerializationExclusionStrategy(new ExcludeFieldStrategy()).addDeserializationExclusionStrategy(new ExcludeFieldStrategy())
                .registerTypeAdapter(Date.class, new GsonConvertDate())
                .registerTypeAdapter(DianaPreset.class, new DianaPresetDeserializer())
                .registerTypeAdapter(DianaRecommendPreset.class, new DianaRecommendPresetDeserializer())
                .registerTypeAdapter(HybridPreset.class, new HybridPresetDeserializer())
                .registerTypeAdapter(HybridRecommendPreset.class, new HybridRecommendPresetDeserializer())
                .registerTypeAdapter(DateTime.class, new GsonConvertDateTime())
                .registerTypeAdapter(Alarm.class, new AlarmDeserializer())
                .create()));
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level.BODY logs headers and full request and response bodies for every call made through
        // this client.
        loggingInterceptor = interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logging interceptor is registered here and added again by setInterceptor after it
        // clears the list, so it stays first in the chain.
        okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
    }

    private ApiServiceManager() {
    }

    public final void initCache(File file) {
        if (cache == null) {
            // Responses are stored in a cacheResponse subfolder of the given directory.
            File file2 = new File(file.getAbsolutePath(), "cacheResponse");
            if (!file2.exists()) {
                file2.mkdir();
            }
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB limit.
            cache = new Cache(file2, 10485760);
        }
        // This runs on every call, but it only changes the builder. Clients that are already built
        // keep no cache until the next rebuild.
        okHttpClientBuilder.cache(cache);
    }

    public final void setAuthenticator(Authenticator authenticator) {
        okHttpClientBuilder.authenticator(authenticator);
        OkHttpClient.Builder builder = okHttpClientBuilder;
        retrofitBuilder.client(builder.build());
        retrofit = retrofitBuilder.build();
    }

    public final void setInterceptor(Interceptor interceptor) {
        // The 5-second timeouts are set only here. A client built by setAuthenticator before this
        // runs keeps OkHttp's default timeouts.
        okHttpClientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(5, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(5, TimeUnit.SECONDS);
        // After the clear, the list holds only the logging interceptor. So the contains check
        // skips only that same instance, and repeated calls replace the previous custom
        // interceptor instead of stacking them.
        okHttpClientBuilder.interceptors().clear();
        OkHttpClient.Builder builder = okHttpClientBuilder;
        builder.addInterceptor(loggingInterceptor);
        if (interceptor != null && !builder.interceptors().contains(interceptor)) {
            builder.addInterceptor(interceptor);
        }
        // Each rebuild takes a snapshot of the builder's current state. Later changes to the
        // builder do not affect this client.
        retrofitBuilder.client(builder.build());
        retrofit = retrofitBuilder.build();
    }

    public final <S> S createService(Class<S> cls) {
        Retrofit currentRetrofit = retrofit;
        // Throws NullPointerException if none of the rebuilding methods has run yet.
        return currentRetrofit.create(cls);
    }

    public final void clearCache() {
        try {
            Cache currentCache = cache;
            if (currentCache != null) {
                // evictAll deletes every stored entry. Its IOException passes through sneakyThrow
                // unchecked.
                currentCache.evictAll();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void setBaseUrl(String str) {
        // TextUtils.equals treats two nulls as equal, so passing the same URL again skips the
        // rebuild. If no client has been set yet, Retrofit falls back to a default OkHttpClient
        // that has no logging interceptor.
        if (!TextUtils.equals(mBaseUrl, str)) {
            mBaseUrl = str;
            Retrofit.Builder builder = retrofitBuilder;
            String newBaseUrl = mBaseUrl;
            builder.baseUrl(newBaseUrl);
            retrofit = retrofitBuilder.build();
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
