/*
 * Implements ServerSettingDataSource on top of ApiServiceV2. getServerSettingList sends one
 * asynchronous request and maps its outcome onto the callback: the parsed body goes to onSuccess,
 * and an integer code goes to onFailed. Every outcome is logged through FLogger's local logger
 * under TAG, which the anonymous callback reads through the Companion accessor. The API service is
 * set once in the constructor and is shared by all requests.
 */
package com.portfolio.platform.data.source.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;
import retrofit2.Response;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ServerSettingList;

import java.net.SocketTimeoutException;

import retrofit2.Call;

public final class ServerSettingRemoteDataSource implements com.portfolio.platform.data.source.ServerSettingDataSource {
    /**
     * Simple class name, used as the log tag; the callback reaches it through
     * Companion.getTAG$blesdk_productionRelease.
     */
    private static final java.lang.String TAG = ServerSettingRemoteDataSource.class.getSimpleName();
    public static final com.portfolio.platform.data.source.remote.ServerSettingRemoteDataSource.Companion Companion = new com.portfolio.platform.data.source.remote.ServerSettingRemoteDataSource.Companion(null);
    
    private final com.portfolio.platform.data.source.remote.ApiServiceV2 apiService;
    
    @java.lang.Override
    public com.portfolio.platform.data.model.ServerSetting getServerSettingByKey(java.lang.String key) {
        // A null key throws before anything else runs; any non-null key yields null.
        Intrinsics.checkParameterIsNotNull(key, "key");
        return null;
    }
    
    @java.lang.Override
    public void addOrUpdateServerSetting(com.portfolio.platform.data.model.ServerSetting serverSetting) {
    }
    
    @java.lang.Override
    public void addOrUpdateServerSettingList(java.util.List<com.portfolio.platform.data.model.ServerSetting> serverSettingList) {
    }
    
    @java.lang.Override
    public void clearData() {
    }
    
    @java.lang.Override
    public void getServerSettingList(com.portfolio.platform.data.source.ServerSettingDataSource.OnGetServerSettingList callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // enqueue returns at once, and later exactly one of onFailure or onResponse runs, so the
        // callback must still be usable after this method has returned. The arguments 20 and 0 are
        // the same on every call.
        apiService.getServerSettingList(20, 0).enqueue(new Callback<ServerSettingList>() {
            @Override
            public void onFailure(Call<ServerSettingList> call, Throwable e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = ServerSettingRemoteDataSource.Companion.getTAG$blesdk_productionRelease();
                // The tag is checked for null on every callback, so a null TAG would throw here
                // instead of being logged.
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                StringBuilder builder = new StringBuilder();
                builder.append("getServerSettingList - onFailure - t = ");
                builder.append(e);
                local.e(tag, builder.toString());
                // A timeout is reported as HTTP 408 Request Timeout
                if (e instanceof SocketTimeoutException) {
                    callback.onFailed(408);
                    return;
                }
                // Any other Throwable, such as a connection error, is reported as 601, which keeps
                // it apart from a timeout and from real HTTP statuses.
                callback.onFailed(601);
            }

            @Override
            public void onResponse(Call<ServerSettingList> call, Response<ServerSettingList> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // isSuccessful holds for statuses 200 to 299; the body handed to onSuccess may be
                // null when the reply has no content.
                if (response.isSuccessful()) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String tag = ServerSettingRemoteDataSource.Companion.getTAG$blesdk_productionRelease();
                    Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                    local.e(tag, "getServerSettingList - onResponse - is successful");
                    callback.onSuccess(response.body());
                    return;
                }
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = ServerSettingRemoteDataSource.Companion.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                local.e(tag, "getServerSettingList - onResponse - is not successful");
                // The HTTP status is passed through unchanged, so a 404 reply calls onFailed(404);
                // the error body is never read.
                callback.onFailed(response.code());
            }
        });
    }
    
    public ServerSettingRemoteDataSource(com.portfolio.platform.data.source.remote.ApiServiceV2 apiService) {
        super();
        // Fails at construction on a null service, so later requests never dereference null.
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final java.lang.String getTAG$blesdk_productionRelease() {
            return ServerSettingRemoteDataSource.TAG;
        }
    }
}
