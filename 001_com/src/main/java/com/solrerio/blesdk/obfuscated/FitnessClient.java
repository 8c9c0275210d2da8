/*
 * Client wrapper bound to the sensor-request API definition with default settings. Its insertData
 * submits a sensor request on the wrapper's API client and returns the pending result converted
 * into a void task.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

public class FitnessClient extends GoogleApiWrapper<FitnessOptions> {

    private static final ISensorRequestSubmitter SUBMITTER = new SensorRequestSubmitterImpl();

    FitnessClient(Context context, FitnessOptions fitnessOptions) {
        super(context, SensorRequestApiDefinition.CLIENT_API, fitnessOptions, GoogleApiWrapper.Settings.DEFAULT);
    }

    public FetchPlaceTask<Void> insertData(SensorRequest sensorRequest) {
        return PendingResultConverter.toVoidTask(SUBMITTER.submitRequest(getApiClient(), sensorRequest));

    }
}
