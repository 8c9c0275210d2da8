package com.solrerio.blesdk.model.devicedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.device.event.request.IFTTTWatchAppRequest;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder;
import com.solrerio.blesdk.obfuscated.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class IFTTTWatchAppData extends DeviceData {

    public static final Creator CREATOR = new Creator();

    /**
     * Constructs an IFTTTWatchAppData object with a request and a query message.
     *
     * @param iftttWatchAppRequest {@link IFTTTWatchAppRequest} The query request for IFTTT Watch App
     * @param message              <code>String</code> The response for IFTTT query request
     */
    public IFTTTWatchAppData(IFTTTWatchAppRequest iftttWatchAppRequest, String message) {
        super(iftttWatchAppRequest, message);
    }

    public IFTTTWatchAppData(Parcel in) {
        // Reads the request first, then the message. This order must match the order in which the
        // parcel was written, or the fields come back misread.
        this(readRequest(in), readMessage(in));
    }

    /**
     * A null request is never returned; Intrinsics.checkNotNull(null) throws instead.
     */
    private static IFTTTWatchAppRequest readRequest(Parcel in) {
        IFTTTWatchAppRequest request = in.readParcelable(IFTTTWatchAppRequest.class.getClassLoader());
        if (request == null) {
            Intrinsics.checkNotNull(null);
        }

        return request;
    }

    /**
     * A null message is never returned; Intrinsics.checkNotNull(null) throws instead.
     */
    private static String readMessage(Parcel in) {
        String message = in.readString();
        if (message == null) {
            Intrinsics.checkNotNull(null);
        }

        return message;
    }

    @Override
    public byte[] getResponseData$blesdk_productionRelease(short requestId, Version version) {
        DeviceResponseEncoder encoder = DeviceResponseEncoder.INSTANCE;
        DeviceRequest deviceRequest = getDeviceRequest();
        Integer deviceRequestId = deviceRequest != null ? deviceRequest.getRequestId$blesdk_productionRelease() : null;
        return encoder.buildResponseBytes(deviceRequestId, buildQueryResponseJson());
    }

    /**
     * Produces {"iftttApp._.config.query_res_msg": message}. The dotted key is a single literal
     * key, not nested objects. On a JSONException the error is logged and the possibly empty
     * object is still returned.
     */
    public final JSONObject buildQueryResponseJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("iftttApp._.config.query_res_msg", getMessage());
        } catch (JSONException e) {
            SdkLogger.INSTANCE.logException(e);
        }

        return json;
    }

    public static final class Creator implements Parcelable.Creator<IFTTTWatchAppData> {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable.writeToParcel().
         *
         * @param in the source Parcel
         * @return a new instance of the Parcelable class.
         */
        @Override
        public IFTTTWatchAppData createFromParcel(Parcel in) {
            return new IFTTTWatchAppData(in);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public IFTTTWatchAppData[] newArray(int size) {
            return new IFTTTWatchAppData[size];
        }
    }
}
