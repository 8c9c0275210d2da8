/*
 * Carries a nullable gesture, action id and extra text through a Parcel: writeToParcel writes the
 * gesture by its enum name, the action as a boxed value and the extra text as a string. CREATOR
 * rebuilds a Mapping through the Parcel constructor, which reads them in that same order. Only
 * getters expose the fields.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * One legacy button mapping: the gesture, the action it starts and the action's extra setting.
 * Read from the JSON text of a FavoriteMappingSet and carried in its parcel.
 */
public final class Mapping implements Parcelable {

    public static final Parcelable.Creator<Mapping> CREATOR = new Parcelable.Creator<Mapping>() {
        @Override // android.os.Parcelable.Creator
        public Mapping createFromParcel(Parcel parcel) {
            return new Mapping(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Mapping[] newArray(int size) {
            return new Mapping[size];
        }
    };

    private Gesture gesture;
    private Integer action;
    private String extraInfo;

    protected Mapping(Parcel parcel) {
        String gestureName = parcel.readString();
        // A null name gives a null gesture; a name that is not a Gesture constant makes valueOf
        // throw IllegalArgumentException.
        this.gesture = gestureName != null ? Gesture.valueOf(gestureName) : null;
        this.action = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.extraInfo = parcel.readString();
    }

    public final Gesture getGesture() {
        return this.gesture;
    }

    public final Integer getAction() {
        return this.action;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.gesture != null ? this.gesture.name() : null);
        // writeValue keeps a null action null, where writeInt could not.
        parcel.writeValue(this.action);
        parcel.writeString(this.extraInfo);
    }
}
