/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back what RawDataPoint.writeToParcel writes. */
public final class RawDataPointCreator implements Parcelable.Creator<RawDataPoint> {
    @Override
    public RawDataPoint createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0, start = 0, raw = 0, insert = 0;
        Value[] values = null;
        int source = 0, original = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    start = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    values = SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 4:
                    source = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    original = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    raw = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    insert = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RawDataPoint(timestamp, start, values, source, original, raw, insert);
    }

    @Override
    public RawDataPoint[] newArray(int size) {
        return new RawDataPoint[size];
    }
}
