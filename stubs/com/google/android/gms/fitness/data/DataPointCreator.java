/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back what DataPoint.writeToParcel writes. */
public final class DataPointCreator implements Parcelable.Creator<DataPoint> {
    @Override
    public DataPoint createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataSource source = null, original = null;
        long timestamp = 0, start = 0, raw = 0, insert = 0;
        Value[] values = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    source = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    start = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    values = SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 6:
                    original = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 7:
                    raw = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    insert = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataPoint(source, timestamp, start, values, original, raw, insert);
    }

    @Override
    public DataPoint[] newArray(int size) {
        return new DataPoint[size];
    }
}
