/*
 * Represents a music event from the device carrying a MusicAction alongside the base type and
 * sequence. The action is appended to the parcel as its enum name after the base fields and read
 * back in the same order. It is not added to the JSON or to the acknowledgement, which stays three
 * bytes.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.music.MusicAction;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicAsyncEvent extends AsyncEvent {
    public static final Creator CREATOR = new Creator(null);
    private final MusicAction action;

    public static final class Creator implements Parcelable.Creator<MusicAsyncEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public MusicAsyncEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new MusicAsyncEvent(parcel, null);
        }

        @Override
        public MusicAsyncEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public MusicAsyncEvent[] newTypedArray(int i) {
            return new MusicAsyncEvent[i];
        }

        @Override
        public MusicAsyncEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    /**
     * The action must be non-null; it is the only field beyond the base ones.
     */
    public MusicAsyncEvent(byte b, MusicAction musicAction) {
        super(AsyncEventType.MUSIC_EVENT, b);
        Intrinsics.checkParameterIsNotNull(musicAction, "action");
        this.action = musicAction;
    }

    public MusicAsyncEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public final MusicAction getAction() {
        return this.action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            // Written after the base fields so the private parcel constructor, which calls
            // super(parcel) first, finds it next.
            parcel.writeString(this.action.name());
        }
    }

    private MusicAsyncEvent(Parcel parcel) {
        super(parcel);
        String readString = parcel.readString();
        if (readString != null) {
            // A name matching no MusicAction constant makes valueOf throw
            // IllegalArgumentException.
            this.action = MusicAction.valueOf(readString);
        } else {
            Intrinsics.checkNotNull(null);
            throw null;
        }
    }
}
