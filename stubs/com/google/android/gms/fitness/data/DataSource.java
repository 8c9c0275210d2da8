/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Where data comes from: its data type and a stream name. */
public final class DataSource implements Parcelable {
    public static final Creator<DataSource> CREATOR = new Creator<DataSource>() {
        @Override
        public DataSource createFromParcel(Parcel in) {
            String typeName = in.readString();
            int count = in.readInt();
            DataField[] fields = new DataField[count];
            for (int i = 0; i < count; i++) {
                fields[i] = new DataField(in.readString(), in.readInt());
            }
            return new DataSource(new DataType(typeName, fields), in.readString());
        }

        @Override
        public DataSource[] newArray(int size) {
            return new DataSource[size];
        }
    };

    private final DataType dataType;
    private final String streamName;

    public DataSource(DataType dataType, String streamName) {
        this.dataType = dataType;
        this.streamName = streamName;
    }

    /** Builds a source; package name, type and device only describe it and are not kept. */
    public static final class Builder {
        private DataType dataType;
        private String streamName = "";

        public Builder setAppPackageName(android.content.Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setDevice(Device device) {
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(dataType, streamName);
        }
    }

    public DataType getDataType() {
        return dataType;
    }

    public String toDebugString() {
        return dataType.getName() + ":" + streamName;
    }

    /**
     * Only the data type name and the stream name are compared, so two sources that differ only in
     * app package, device or type count as equal here, unlike Google Fit, whose identity also
     * covers those parts.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof DataSource && ((DataSource) other).toDebugString().equals(toDebugString());
    }

    @Override
    public int hashCode() {
        return toDebugString().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain strings and ints are written in sequence here, not the SafeParcel layout that Google
     * Fit's own DataSource uses.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType.getName());
        dest.writeInt(dataType.getFields().size());
        for (DataField field : dataType.getFields()) {
            dest.writeString(field.getName());
            dest.writeInt(field.getFormat());
        }
        dest.writeString(streamName);
    }
}
