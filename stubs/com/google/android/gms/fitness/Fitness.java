/* Stand-in for Google Fit (play-services-fitness, not served by any registry; Google Fit is a Google account service and is not rebuilt): only the members the first commit calls */
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Entry points of Google Fit. No Google Fit service is reachable here: a client that adds these
 * APIs cannot connect, and each history write answers API_NOT_CONNECTED.
 */
public final class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = unavailable("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = unavailable("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = unavailable("Fitness.SESSIONS_API");

    public static final HistoryApi HistoryApi = (client, dataSet) ->
            PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available"));

    private Fitness() {
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    private static Api<Api.ApiOptions.NoOptions> unavailable(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                throw new UnsupportedOperationException(name + " is not available");
            }
        }, new Api.ClientKey<>());
    }
}
