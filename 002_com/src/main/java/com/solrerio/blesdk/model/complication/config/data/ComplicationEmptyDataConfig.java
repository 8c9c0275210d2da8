package com.solrerio.blesdk.model.complication.config.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Config that carries no data of its own and is always tagged EMPTY.
 */
public final class ComplicationEmptyDataConfig extends ComplicationDataConfig {

    public static final Creator CREATOR = new Creator();

    public ComplicationEmptyDataConfig() {
        super(ComplicationDataConfigId.EMPTY);
    }

    /**
     * Returns the current object in {@link JSONObject} format.
     *
     * @return {@link JSONObject}
     */
    @Override
    public JSONObject toJSONObject() {
        // Always an empty object, because this config has no fields to write.
        return new JSONObject();
    }

    /**
     * Used by Parcel to rebuild instances; it must stay public and static under the name CREATOR.
     */
    public static final class Creator implements Parcelable.Creator<ComplicationEmptyDataConfig> {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable.writeToParcel().
         *
         * @param source the source Parcel
         * @return a new instance of the Parcelable class.
         */
        @Override
        public ComplicationEmptyDataConfig createFromParcel(Parcel source) {
            return new ComplicationEmptyDataConfig(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public ComplicationEmptyDataConfig[] newArray(int size) {
            return new ComplicationEmptyDataConfig[size];
        }
    }

    /**
     * Parcel reading is left entirely to the superclass; nothing extra is read here.
     */
    public ComplicationEmptyDataConfig(Parcel in) {
        super(in);
    }
}
