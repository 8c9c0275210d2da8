/*
 * Retrofit callback that sends each outcome to one of three abstract handlers. Transport failures
 * go to handleFailure, 2xx responses to handleSuccess, and every other response to
 * handleServerError. For 500, 503, 504, 401 and 429, the raw error body becomes the message of a
 * new ServerError carrying the status code. When there is no body, the HTTP status message is used
 * instead. Other codes first try to parse the body as ServerError JSON, and fall back to the same
 * plain form when parsing throws or yields null.
 */
package com.solrerio.blesdk.obfuscated;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.ServerError;

import retrofit2.Call;

public abstract class ServerErrorCallback<T> implements Callback<T> {
    public abstract void handleFailure(Call<T> call, Throwable th);

    public abstract void handleServerError(Call<T> call, ServerError serverError);

    public abstract void handleSuccess(Call<T> call, Response<T> apiResponse);

    @Override
    public void onFailure(Call<T> call, Throwable th) {
        handleFailure(call, th);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> apiResponse) {
        try {
            String str2;
            if (apiResponse.isSuccessful()) {
                handleSuccess(call, apiResponse);
                return;
            }
            int code = apiResponse.code();
            if (code == 504 || code == 503 || code == 500 || code == 401 || code == 429) {
                ServerError serverError = new ServerError();
                serverError.setCode(code);
                ResponseBody errorBody = apiResponse.errorBody();
                // string() consumes the error body, so it can be read only once per response.
                if (errorBody == null || (str2 = errorBody.string()) == null) {
                    str2 = apiResponse.message();
                }
                serverError.setMessage(str2);
                handleServerError(call, serverError);
                return;
            }
            String json = null;
            try {
                ResponseBody errorBody = apiResponse.errorBody();
                if (errorBody == null || (json = errorBody.string()) == null) {
                    json = apiResponse.message();
                }
                // The parsed object keeps whatever code the JSON holds, which may differ from the
                // HTTP status.
                ServerError serverError = new Gson().fromJson(json, ServerError.class);
                // An empty body parses to null; fall back to a plain error below.
                if (serverError == null) {
                    throw new IllegalStateException("serverError");
                }
                handleServerError(call, serverError);
            } catch (Exception e2) {
                ServerError serverError2 = new ServerError();
                serverError2.setCode(code);
                // json is still null only if reading the body threw, and then the status message
                // is used. If parsing failed, json holds the raw body text.
                serverError2.setMessage(json != null ? json : apiResponse.message());
                handleServerError(call, serverError2);
            }
        } catch (Throwable t) {
            // An IOException from reading a body leaves here unchecked instead of reaching
            // handleFailure.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
