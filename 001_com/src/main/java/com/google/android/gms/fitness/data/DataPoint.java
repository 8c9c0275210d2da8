/*
 * Holds one fitness reading: a data source, start and end times in nanoseconds, one Value per
 * field of the source's data type, an optional original source, and raw and insert times. A point
 * is either built empty from a source through a(DataSource) and then filled and timed with the
 * setters, or rebuilt from a RawDataPoint whose int indexes are resolved against a list of
 * sources. VA enforces the timing rules, and writeToParcel sends the fields as numbered SafeParcel
 * entries.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataPointCreator;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.common.internal.Objects;
import com.google.common.base.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.ReflectedParcelable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<DataPoint> CREATOR = new DataPointCreator();
    /**
     * Source whose data type fixes the length and order of bDW; equality and hashing both include
     * it.
     */
    private final DataSource bDT;
    /**
     * End time in nanoseconds; VA requires it to be above zero.
     */
    private long bDU;
    /**
     * Start time in nanoseconds; it may stay 0, but VA rejects it when it is greater than bDU.
     */
    private long bDV;
    private final Value[] bDW;
    /**
     * Original source, may be null; Vw falls back to bDT when it is.
     */
    private DataSource bDX;
    private long bDY;
    private long bDZ;

    /**
     * Stores every argument as given, including the values array itself, so later changes to that
     * array show in this point; nothing is checked here, so VA must be called to validate.
     */
    public DataPoint(DataSource source, long timestampNanos, long startTimeNanos, Value[] values, DataSource originalDataSource, long rawTimestamp, long insertTime) {
        this.bDT = source;
        this.bDX = originalDataSource;
        this.bDU = timestampNanos;
        this.bDV = startTimeNanos;
        this.bDW = values;
        this.bDY = rawTimestamp;
        this.bDZ = insertTime;
    }

    // Unboxes the value; a null value yields zero.
    private static long a(Long value, long defaultValue) {
        if (value != null) {
            return value.longValue();
        }
        return 0;
    }

    private DataPoint(DataSource dataSource2, DataSource sourceDataSource, RawDataPoint src) {
        // Long.valueOf never gives null, so each a(...) call returns the raw point's value
        // unchanged.
        this(dataSource2, a(Long.valueOf(src.getTimestampNanos()), 0L), a(Long.valueOf(src.VQ()), 0L), src.Vt(), sourceDataSource, a(Long.valueOf(src.Vy()), 0L), a(Long.valueOf(src.Vz()), 0L));
    }

    // Returns the data source at the given index, or null when the index is out of range.
    private static DataSource b(List<DataSource> dataSources, int index) {
        if (index < 0 || index >= dataSources.size()) {
            return null;
        }
        return dataSources.get(index);
    }

    DataPoint(List<DataSource> dataSources, RawDataPoint dataPoint) {
        // Both indexes are resolved against the same list the RawDataPoint was built with; an
        // index outside the list, such as -1, leaves that source null.
        this(b(dataSources, dataPoint.VR()), b(dataSources, dataPoint.VS()), dataPoint);
    }

    /**
     * Creates one empty Value per field, in the order the data type lists them. Slot i then
     * matches field i, which lo and a(DataField) rely on. Both times stay 0 until set, so VA
     * rejects the point until a timestamp is given.
     */
    private DataPoint(DataSource typeCarrier) {
        // A null source fails here with a NullPointerException before the field list is read.
        this.bDT = Preconditions.checkNotNull(typeCarrier, "Data source cannot be null");
        List<DataField> fieldDefinitions = typeCarrier.getDataType().getFields();
        this.bDW = new Value[fieldDefinitions.size()];
        int slot = 0;
        for (DataField field : fieldDefinitions) {
            this.bDW[slot] = new Value(field.getFormat());
            slot++;
        }
    }

    public static DataPoint a(DataSource source) {
        return new DataPoint(source);
    }

    public final void VA() {
        DataSource actualDataSource = Vv();
        Preconditions.checkArgument(Vu().getName().equals(actualDataSource.getDataType().getName()), "Conflicting data types found %s vs %s", Vu(), Vu());
        boolean z = true;
        // Throws IllegalArgumentException on failure; for example start 5 with end 3 fails, while
        // start 0 with end 3 passes because an unset start is allowed.
        Preconditions.checkArgument(this.bDU > 0, "Data point does not have the timestamp set: %s", this);
        if (this.bDV > this.bDU) {
            z = false;
        }
        Preconditions.checkArgument(z, "Data point with start time greater than end time found: %s", this);
    }

    public final Value[] Vt() {
        return this.bDW;
    }

    public final DataType Vu() {
        return this.bDT.getDataType();
    }

    public final DataSource Vv() {
        return this.bDT;
    }

    /**
     * Equality compares this effective source, so a point with no original source equals one whose
     * original source equals its bDT, other fields being equal.
     */
    public final DataSource Vw() {
        DataSource dataSource2 = this.bDX;
        return dataSource2 != null ? dataSource2 : this.bDT;
    }

    public final DataSource Vx() {
        return this.bDX;
    }

    public final long Vy() {
        return this.bDY;
    }

    public final long Vz() {
        return this.bDZ;
    }

    /**
     * Returns the end time bDU, the same as c(TimeUnit); convert truncates, so 1_500_000_000 ns
     * read in SECONDS gives 1.
     */
    public final long a(TimeUnit timeUnit) {
        return timeUnit.convert(this.bDU, TimeUnit.NANOSECONDS);
    }

    public final Value a(DataField field) {
        // Looks the slot up by the field's position in the data type, which matches the order the
        // single-source constructor used to fill bDW.
        return this.bDW[Vu().indexOf(field)];
    }

    public final DataPoint a(long startTime, long endTime, TimeUnit timeUnit) {
        // toNanos saturates instead of wrapping, so a huge value in a coarse unit clamps to
        // Long.MAX_VALUE; start 1 and end 2 in SECONDS store 1_000_000_000 and 2_000_000_000.
        this.bDV = timeUnit.toNanos(startTime);
        this.bDU = timeUnit.toNanos(endTime);
        return this;
    }

    public final long b(TimeUnit timeUnit) {
        return timeUnit.convert(this.bDV, TimeUnit.NANOSECONDS);
    }

    public final long c(TimeUnit timeUnit) {
        return timeUnit.convert(this.bDU, TimeUnit.NANOSECONDS);
    }

    public final DataPoint c(long endTime, TimeUnit timeUnit) {
        // Changes only the end time; the start stays as it was, so VA fails if the start is now
        // after the new end.
        this.bDU = timeUnit.toNanos(endTime);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataPoint)) {
            return false;
        }
        DataPoint that = (DataPoint) o;
        boolean z = true;
        // Values are compared element by element through Arrays.equals, which calls each Value's
        // equals.
        if (!Objects.equal(this.bDT, that.bDT) || this.bDU != that.bDU || this.bDV != that.bDV || !Arrays.equals(this.bDW, that.bDW) || !Objects.equal(Vw(), that.Vw())) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Uses only fields that equals also compares, so equal points always hash alike; points
        // that differ only in values or original source share a hash.
        return Objects.hashCode(this.bDT, Long.valueOf(this.bDU), Long.valueOf(this.bDV));
    }

    public final Value lo(int index) {
        DataType dataType = Vu();
        boolean z = true;
        // For a data type with 3 fields, indexes 0 to 2 pass, and 3 or -1 throw
        // IllegalArgumentException.
        if (index < 0 || index >= dataType.getFields().size()) {
            z = false;
        }
        Preconditions.checkArgument(z, "fieldIndex %s is out of range for %s", Integer.valueOf(index), Vu());
        return this.bDW[index];
    }

    @Override
    public final String toString() {
        String valueStr = Arrays.toString(this.bDW);
        String sourceStr = this.bDT.toDebugString();
        // N/A is printed when there is no original source, so a null bDX never reaches
        // toDebugString.
        String originalSourceStr = this.bDX != null ? this.bDX.toDebugString() : "N/A";
        long startTimeNanos = this.bDV;
        long timestampNanos = this.bDU;
        long rawTimestamp = this.bDY;
        long insertTime = this.bDZ;
        return "DataPoint{" + valueStr + "@[" + startTimeNanos + ", " + timestampNanos + "," + "raw=" + rawTimestamp + "," + "insert=" + insertTime + "]" + "(" + sourceStr + " " + originalSourceStr + ")}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Each entry is identified by its id, not by write order, so changing an id breaks any
        // reader that expects it.
        SafeParcelWriter.writeParcelable(parcel, 1, Vv(), flags, false);
        SafeParcelWriter.writeLong(parcel, 3, this.bDU);
        SafeParcelWriter.writeLong(parcel, 4, this.bDV);
        SafeParcelWriter.writeTypedArray(parcel, 5, this.bDW, flags, false);
        // With writeNull false, a null original source is left out instead of being written as an
        // entry.
        SafeParcelWriter.writeParcelable(parcel, 6, this.bDX, flags, false);
        SafeParcelWriter.writeLong(parcel, 7, this.bDY);
        SafeParcelWriter.writeLong(parcel, 8, this.bDZ);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
