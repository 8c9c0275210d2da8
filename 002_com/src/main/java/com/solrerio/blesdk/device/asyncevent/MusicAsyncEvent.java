/*
 * Music control event that carries one MusicAction besides the base type and sequence. It adds no
 * acknowledgement payload and no JSON fields of its own. The action is kept in the object and in
 * the parcel, written after the base fields and read back in the same order by the parcel
 * constructor.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.music.MusicAction;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicAsyncEvent extends AsyncEvent {
    public static final MusicAsyncEventCreator CREATOR = new MusicAsyncEventCreator((DefaultConstructorMarker) null);
    public final MusicAction action;

    /**
     * The type is always MUSIC_EVENT and a null action is rejected.
     */
    public MusicAsyncEvent(byte b, MusicAction musicAction) {
        super(AsyncEventType.MUSIC_EVENT, b);
        Intrinsics.checkParameterIsNotNull(musicAction, "action");
        this.action = musicAction;
    }

    public final MusicAction getAction() {
        return this.action;
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The base type name and sequence must precede the action, because the parcel constructor
        // reads them first through super(parcel).
        super.writeToParcel(parcel, i);
        if (parcel != null) {
            parcel.writeString(this.action.name());
        }
    }

    public static final class MusicAsyncEventCreator implements Parcelable.Creator<MusicAsyncEvent> {
        @Override // android.os.Parcelable.Creator
        public MusicAsyncEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new MusicAsyncEvent(parcel, (DefaultConstructorMarker) null);
        }

        @Override // android.os.Parcelable.Creator
        public MusicAsyncEvent[] newArray(int i) {
            return new MusicAsyncEvent[i];
        }

        public MusicAsyncEventCreator() {
        }

        public MusicAsyncEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MusicAsyncEvent(Parcel parcel) {
        super(parcel);
        // A null string throws, and a name that is not a MusicAction constant makes valueOf throw
        // IllegalArgumentException.
        String readString = parcel.readString();
        if (readString != null) {
            this.action = MusicAction.valueOf(readString);
        } else {
            Intrinsics.checkNotNull(null);
            throw null;
        }
    }

    public MusicAsyncEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
