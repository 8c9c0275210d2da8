/*
 * Holds a data point in flat form: the same times and values as DataPoint, but with its source and
 * original source replaced by int indexes into a list of sources kept outside the object. The
 * DataPoint-based constructor turns sources into indexes with DataSourceUtils.findIndex, and
 * DataPoint(List, RawDataPoint) turns them back, so both must use the same list in the same order.
 * Every field is final, and writeToParcel writes them all as numbered SafeParcel entries.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.data.RawDataPointCreator;
import com.google.android.gms.fitness.data.DataSourceUtils;
import com.google.android.gms.common.annotation.KeepName;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@KeepName
public final class RawDataPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RawDataPoint> CREATOR = new RawDataPointCreator();
    private final long bDU;
    private final long bDV;
    private final Value[] bDW;
    private final long bDY;
    private final long bDZ;
    /**
     * Index of the point's source in the shared list; DataPoint resolves any index outside that
     * list to null.
     */
    private final int bHN;
    /**
     * Index of the original source in the same list, resolved the same way as bHN.
     */
    private final int bHO;

    public RawDataPoint(long timestampNanos, long startTimeNanos, Value[] fieldValues, int dataSourceIndex, int originalDataSourceIndex, long rawTimestamp, long insertTime) {
        this.bDU = timestampNanos;
        this.bDV = startTimeNanos;
        this.bHN = dataSourceIndex;
        this.bHO = originalDataSourceIndex;
        this.bDY = rawTimestamp;
        this.bDZ = insertTime;
        this.bDW = fieldValues;
    }

    /**
     * Copies both times in nanoseconds, so no precision is lost, and keeps the DataPoint's own
     * values array instead of a copy.
     */
    RawDataPoint(DataPoint rawDataPoint, List<DataSource> dataSources) {
        this.bDU = rawDataPoint.a(TimeUnit.NANOSECONDS);
        this.bDV = rawDataPoint.b(TimeUnit.NANOSECONDS);
        this.bDW = rawDataPoint.Vt();
        this.bHN = DataSourceUtils.findIndex(rawDataPoint.Vv(), dataSources);
        this.bHO = DataSourceUtils.findIndex(rawDataPoint.Vx(), dataSources);
        this.bDY = rawDataPoint.Vy();
        this.bDZ = rawDataPoint.Vz();
    }

    public final long getTimestampNanos() {
        return this.bDU;
    }

    public final long VQ() {
        return this.bDV;
    }

    public final int VR() {
        return this.bHN;
    }

    public final int VS() {
        return this.bHO;
    }

    public final Value[] Vt() {
        return this.bDW;
    }

    public final long Vy() {
        return this.bDY;
    }

    public final long Vz() {
        return this.bDZ;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RawDataPoint)) {
            return false;
        }
        RawDataPoint that = (RawDataPoint) o;
        // Sources are compared only by index, so two points equal here can stand for different
        // sources if they are read against different lists.
        if (this.bDU != that.bDU || this.bDV != that.bDV || !Arrays.equals(this.bDW, that.bDW) || this.bHN != that.bHN || this.bHO != that.bHO || this.bDY != that.bDY) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the two times, both of which equals compares, so equal points always share a
        // hash.
        return Objects.hashCode(Long.valueOf(this.bDU), Long.valueOf(this.bDV));
    }

    @Override
    public final String toString() {
        String valueStr = Arrays.toString(this.bDW);
        long startTimeNanos = this.bDV;
        long timestampNanos = this.bDU;
        int dataSourceIndex = this.bHN;
        // Locale.US keeps the number formatting fixed whatever the device locale.
        return String.format(Locale.US, "RawDataPoint{%s@[%s, %s](%d,%d)}", new Object[]{valueStr, Long.valueOf(startTimeNanos), Long.valueOf(timestampNanos), Integer.valueOf(dataSourceIndex), Integer.valueOf(this.bHO)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids here run 1 to 7, unlike DataPoint's 1 and 3 to 8, so a reader must use this class's
        // own ids.
        SafeParcelWriter.writeLong(parcel, 1, this.bDU);
        SafeParcelWriter.writeLong(parcel, 2, this.bDV);
        SafeParcelWriter.writeTypedArray(parcel, 3, this.bDW, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, this.bHN);
        SafeParcelWriter.writeInt(parcel, 5, this.bHO);
        SafeParcelWriter.writeLong(parcel, 6, this.bDY);
        SafeParcelWriter.writeLong(parcel, 7, this.bDZ);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
