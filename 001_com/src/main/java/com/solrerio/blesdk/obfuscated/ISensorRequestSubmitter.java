/*
 * Contract for submitting a sensor request on an API client, yielding a pending status.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.common.api.Status;

public interface ISensorRequestSubmitter {

    PendingResult<Status> submitRequest(ApiClient client, SensorRequest request);

}
