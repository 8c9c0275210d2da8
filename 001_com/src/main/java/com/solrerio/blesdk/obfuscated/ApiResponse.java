package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ServerError;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Result of an API call, built either from a received HTTP response or from a thrown error.
 */
public abstract class ApiResponse<T> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final <T> ApiResponse<T> create(retrofit2.Response<T> response) {
            try {
                Intrinsics.checkNotNullParameter(response, "response");
                boolean z = false;
                // Success: isFromCache is true only when a cache response exists and any network
                // response was a 304, meaning the cached body was revalidated.
                if (response.isSuccessful()) {
                    T body = response.body();
                    boolean z2 = true;
                    if (response.raw().cacheResponse() != null) {
                        FLogger.INSTANCE.getLocal().d("RepoResponse", "cacheResponse valid");
                    } else {
                        z2 = false;
                    }
                    if (response.raw().networkResponse() != null) {
                        Response networkResponse = response.raw().networkResponse();
                        if (networkResponse == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else if (networkResponse.code() != 304) {
                            ILocalFLogger local = FLogger.INSTANCE.getLocal();
                            StringBuilder sb = new StringBuilder();
                            sb.append("networkResponse valid httpCode ");
                            Response networkResponse2 = response.raw().networkResponse();
                            sb.append(networkResponse2 != null ? Integer.valueOf(networkResponse2.code()) : null);
                            local.d("RepoResponse", sb.toString());
                            z2 = false;
                        }
                    }
                    FLogger.INSTANCE.getLocal().d("RepoResponse", "isFromCache=" + z2);
                    return new ApiSuccessResponse(body, z2);
                }
                int code = response.code();
                // When this check on the code passes, the body text is used as the message as is,
                // with no JSON parsing. Without body text the HTTP status message is used.
                if (ArraysKt.contains(new Integer[]{504, 503, 500, 401, 429, 601, 408, 413}, Integer.valueOf(code))) {
                    ServerError serverError = new ServerError();
                    serverError.setCode(code);
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        String string = errorBody.string();
                        if (string != null) {
                            serverError.setMessage(string);
                            return new ApiErrorResponse(code, serverError, (Throwable) null, (String) null, 8, (DefaultConstructorMarker) null);
                        }
                    }
                    serverError.setMessage(response.message());
                    return new ApiErrorResponse(code, serverError, (Throwable) null, (String) null, 8, (DefaultConstructorMarker) null);
                }
                ResponseBody errorBody2 = response.errorBody();
                String string2 = null;
                if (errorBody2 != null) {
                    string2 = errorBody2.string();
                }
                // Without body text, the status message is the input to JSON parsing.
                if (string2 == null) {
                    string2 = response.message();
                }
                try {
                    ServerError serverError2 = (ServerError) new Gson().fromJson(string2, ServerError.class);
                    if (serverError2 != null) {
                        Integer code2 = serverError2.getCode();
                        // A parsed error counts only when its code is missing or nonzero. Code 0
                        // or a null parse keeps the raw text in errorItems with no server error.
                        if (code2 == null || code2.intValue() != 0) {
                            z = true;
                        }
                    }
                    if (z) {
                        return new ApiErrorResponse(response.code(), serverError2, (Throwable) null, (String) null, 8, (DefaultConstructorMarker) null);
                    }
                    return new ApiErrorResponse(response.code(), (ServerError) null, (Throwable) null, string2);
                } catch (Exception unused) {
                    // Parse failure falls back to a server error built from the code and the body
                    // text, or the status message.
                    ResponseBody errorBody3 = response.errorBody();
                    if (errorBody3 != null) {
                        String string3 = errorBody3.string();
                        if (string3 != null) {
                            return new ApiErrorResponse(response.code(), new ServerError(code, string3), (Throwable) null, (String) null, 8, (DefaultConstructorMarker) null);
                        }
                    }
                    return new ApiErrorResponse(response.code(), new ServerError(code, response.message()), (Throwable) null, (String) null, 8, (DefaultConstructorMarker) null);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Maps a transport failure to local codes: timeout 408, unknown host 601, anything else
         * 600. The cause is kept as throwable.
         */
        public final <T> ApiErrorResponse<T> createError(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "error");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            th.printStackTrace();
            local.e("RepoResponse", "create=" + Unit.INSTANCE);
            if (th instanceof SocketTimeoutException) {
                return new ApiErrorResponse(408, (ServerError) null, th, (String) null, 8, (DefaultConstructorMarker) null);
            } else if (th instanceof UnknownHostException) {
                return new ApiErrorResponse(601, (ServerError) null, th, (String) null, 8, (DefaultConstructorMarker) null);
            } else {
                return new ApiErrorResponse(600, (ServerError) null, th, (String) null, 8, (DefaultConstructorMarker) null);
            }
        }

        // Rethrows checked exceptions from reading the body without declaring them
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    private ApiResponse() {
    }

    public ApiResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
