/*
 * Contract for revoking access through an API client, with the outcome returned as a pending
 * status result.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface IFitnessRevoker {

    PendingResult<Status> revokeAccess(GoogleApiClient client);
}
