/* Stand-in for Google Fit (play-services-fitness, not served by any registry; Google Fit is a Google account service and is not rebuilt): only the members the first commit calls */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

/** Writes data sets to the user's fitness history. */
public interface HistoryApi {
    PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet);
}
