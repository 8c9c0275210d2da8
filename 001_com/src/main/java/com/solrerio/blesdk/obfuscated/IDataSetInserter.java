/*
 * Contract for inserting a data set through a connected API client, with the outcome reported as a
 * pending status result.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public interface IDataSetInserter {

    PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet);
}
