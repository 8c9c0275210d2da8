/*
 * Looks up a device's location synchronously and returns the outcome from run itself, rather than
 * through a later callback. run logs under the tag "GetLocation", asks the location provider from
 * ProviderManager for the request's device id, and wraps a non-null DeviceLocation in a success or
 * returns an empty failure otherwise.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.wearables.fsl.location.DeviceLocation;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

public final class GetDeviceLocationUseCase extends UseCase<GetDeviceLocationUseCase.GetDeviceLocationRequest, GetDeviceLocationUseCase.GetDeviceLocationSuccess, GetDeviceLocationUseCase.GetDeviceLocationFailure> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Object run(GetDeviceLocationRequest requestValues, Continuation<? super Object> continuation) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String TAG_OLD = "GetLocation";
        local.d(TAG_OLD, "running UseCase");
        // A null request passes a null device id to the provider.
        DeviceLocation deviceLocation = ProviderManager.Companion.getInstance().getLocationProvider().getDeviceLocation(requestValues != null?requestValues.getDeviceId():null);
        // The failure carries no fields, so callers learn only that no location was returned.
        return deviceLocation != null?new GetDeviceLocationSuccess(deviceLocation):new GetDeviceLocationFailure();
    }

    @Override
    public String getTag() {
        return "GetLocation";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class GetDeviceLocationFailure implements ErrorValues {
    }

    /**
     * Requires a non-null device id; run still handles a null request itself.
     */
    public static final class GetDeviceLocationRequest implements RequestValues {
        private final String deviceId;

        public GetDeviceLocationRequest(String deviceId) {
            Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
            this.deviceId = deviceId;
        }

        public final String getDeviceId() {
            return this.deviceId;
        }
    }

    /**
     * The location is checked non-null, which run guarantees by testing for null before
     * constructing this.
     */
    public static final class GetDeviceLocationSuccess implements ResponseValue {
        private final DeviceLocation deviceLocation;

        public GetDeviceLocationSuccess(DeviceLocation deviceLocation) {
            Intrinsics.checkParameterIsNotNull(deviceLocation, "deviceLocation");
            this.deviceLocation = deviceLocation;
        }

        public final DeviceLocation getDeviceLocation() {
            return this.deviceLocation;
        }
    }
}
