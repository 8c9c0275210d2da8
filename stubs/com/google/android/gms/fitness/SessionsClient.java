/* Stand-in for Google Fit (play-services-fitness, not served by any registry; Google Fit is a Google account service and is not rebuilt): only the members the first commit calls */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Session writes of one signed-in account. No Google Fit service is reachable here: each insert fails. */
public final class SessionsClient {
    public Task<Void> insertSession(SessionInsertRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available")));
    }
}
