/*
 * An OkHttp interceptor that adds brand, timestamp, access key and signature headers to each
 * outgoing request, then forwards it. When the rest of the chain throws ServerErrorException, it
 * turns the carried ServerError into an HTTP/1.1 response with that code, message and a JSON body.
 * Callers then receive a response instead of the exception.
 */
package com.evlaria.frameworks.buttonservice.log;

import okhttp3.Request;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.model.ServerErrorException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;

public final class LogInterceptor implements Interceptor {
    private final String accessKey;
    private final String logBrandName;
    private final String secretKey;

    public LogInterceptor(String logBrandName, String accessKey, String secretKey) {
        Intrinsics.checkParameterIsNotNull(logBrandName, "logBrandName");
        Intrinsics.checkParameterIsNotNull(accessKey, "accessKey");
        Intrinsics.checkParameterIsNotNull(secretKey, "secretKey");
        this.logBrandName = logBrandName;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        // The time is in seconds, not milliseconds: 5,999 ms becomes 5 after integer division. The
        // same value goes into both the timestamp header and the signature input.
        long timestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        Request request = chain.request();
        // The signature input is the decimal timestamp followed directly by secretKey, so
        // timestamp 5 with key k hashes the string 5k. The original request's method and body are
        // carried over unchanged.
        Request authRequest = request.newBuilder().addHeader("X-Cyc-Brand", this.logBrandName).addHeader("X-Cyc-Timestamp", String.valueOf(timestamp)).addHeader("X-Cyc-Auth-Method", "signature").addHeader("X-Cyc-Access-Key-Id", this.accessKey).addHeader("Authorization", "Signature=" + ConversionUtils.SHA1(timestamp + this.secretKey)).addHeader("Content-Type", "application/json").method(request.method(), request.body()).build();
        try {
            Response response = chain.proceed(authRequest);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
        } catch (ServerErrorException exception) {
            FLogger.INSTANCE.getLocal().d(LogInterceptor.class.getSimpleName(), "exception=" + exception.getServerError());
            ServerError serverError = exception.getServerError();
            Response.Builder code = new Response.Builder().request(authRequest).protocol(Protocol.HTTP_1_1).code(serverError.getCode());
            String message = serverError.getMessage();
            // OkHttp's response builder refuses a null message, so a missing message becomes an
            // empty string.
            if (message == null) {
                message = "";
            }
            // The body is the whole ServerError serialized by Gson and sent as application/json.
            Response errorResponse = code.message(message).body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(serverError))).header("Content-Type", "application/json; charset=utf-8").build();
            Intrinsics.checkExpressionValueIsNotNull(errorResponse, "okhttp3.Response.Builder\u2026                 .build()");
            return errorResponse;
        }
    }
}
