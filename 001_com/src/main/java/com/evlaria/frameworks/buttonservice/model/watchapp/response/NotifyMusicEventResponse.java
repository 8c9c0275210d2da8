/*
 * Reports the outcome of a media action as a parcelable music response that carries an action and
 * a status. Two nested enums mirror the SDK's action and status types and convert between them,
 * and toSDKMusicEvent combines the two into an SDK event. The parcel form stores each enum as its
 * ordinal, so the parcel constructor relies on both enums keeping their declaration order.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.music.MusicAction;
import com.solrerio.blesdk.device.data.music.MusicActionStatus;
import com.solrerio.blesdk.device.data.music.MusicEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class NotifyMusicEventResponse extends MusicResponse {
    private final MusicMediaAction musicAction;
    private final MusicMediaStatus status;

    /**
     * Local copy of the SDK's music actions plus NONE. NONE stands for any SDK action with no
     * local counterpart and converts back to null.
     */
    public enum MusicMediaAction {
        PLAY,
        PAUSE,
        TOGGLE_PLAY_PAUSE,
        NEXT,
        PREVIOUS,
        VOLUME_UP,
        VOLUME_DOWN,
        NONE;
        /**
         * Static holder for the SDK-to-local conversion; the null argument only selects the
         * synthetic constructor.
         */
        public static final Companion Companion = new Companion(null);

        public static MusicMediaAction fromSDKMusicAction(MusicAction musicAction) {
            return Companion.fromSDKMusicAction(musicAction);
        }

        /** Maps to the SDK action; NONE has no SDK counterpart and yields null. */
        public final MusicAction toSDKMusicAction() {
            // Every constant has its own case, so the default branch is reached only if a constant
            // is added without a matching case.
            switch (this) {
                case PLAY:
                    return MusicAction.PLAY;
                case PAUSE:
                    return MusicAction.PAUSE;
                case TOGGLE_PLAY_PAUSE:
                    return MusicAction.TOGGLE_PLAY_PAUSE;
                case NEXT:
                    return MusicAction.NEXT;
                case PREVIOUS:
                    return MusicAction.PREVIOUS;
                case VOLUME_UP:
                    return MusicAction.VOLUME_UP;
                case VOLUME_DOWN:
                    return MusicAction.VOLUME_DOWN;
                case NONE:
                    return null;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Maps the seven shared actions by name. Any other SDK value falls to the default
             * branch and becomes NONE rather than failing. A null argument is rejected by the
             * check first.
             */
            public final MusicMediaAction fromSDKMusicAction(MusicAction musicAction) {
                Intrinsics.checkNotNullParameter(musicAction, "sdkMusicAction");
                switch (musicAction) {
                    case PLAY:
                        return MusicMediaAction.PLAY;
                    case PAUSE:
                        return MusicMediaAction.PAUSE;
                    case TOGGLE_PLAY_PAUSE:
                        return MusicMediaAction.TOGGLE_PLAY_PAUSE;
                    case NEXT:
                        return MusicMediaAction.NEXT;
                    case PREVIOUS:
                        return MusicMediaAction.PREVIOUS;
                    case VOLUME_UP:
                        return MusicMediaAction.VOLUME_UP;
                    case VOLUME_DOWN:
                        return MusicMediaAction.VOLUME_DOWN;
                    default:
                        return MusicMediaAction.NONE;
                }
            }
        }
    }

    /**
     * Unlike MusicMediaAction, every status has an SDK counterpart, so this conversion never
     * returns null.
     */
    public enum MusicMediaStatus {
        SUCCESS,
        NO_MUSIC_PLAYER,
        FAIL_TO_TRIGGER;

        public final MusicActionStatus toSDKMusicActionStatus() {
            switch (this) {
                case SUCCESS:
                    return MusicActionStatus.SUCCESS;
                case NO_MUSIC_PLAYER:
                    return MusicActionStatus.NO_MUSIC_PLAYER;
                case FAIL_TO_TRIGGER:
                    return MusicActionStatus.FAIL_TO_TRIGGER;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public NotifyMusicEventResponse(MusicMediaAction musicMediaAction, MusicMediaStatus musicMediaStatus) {
        // The base name includes the action, so a PLAY response is named "Music Event_PLAY".
        super("Music Event_" + musicMediaAction);
        Intrinsics.checkNotNullParameter(musicMediaAction, "musicAction");
        Intrinsics.checkNotNullParameter(musicMediaStatus, "status");
        this.musicAction = musicMediaAction;
        this.status = musicMediaStatus;
    }

    /**
     * Joins the enum names with a colon; for example, NEXT with NO_MUSIC_PLAYER gives
     * "NEXT:NO_MUSIC_PLAYER". Any two responses with equal action and status therefore share a
     * hash.
     */
    @Override
    public String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.musicAction);
        sb.append(":");
        sb.append(this.status);
        String hash = sb.toString();
        Intrinsics.checkNotNullExpressionValue(hash, "builder.toString()");
        return hash;
    }

    /**
     * Returns null for NONE because that action has no SDK equivalent, so callers must handle a
     * null result. Otherwise it pairs the converted action with the converted status.
     */
    public final MusicEvent toSDKMusicEvent() {
        MusicAction sDKMusicAction = this.musicAction.toSDKMusicAction();
        if (sDKMusicAction != null) {
            return new MusicEvent(sDKMusicAction, this.status.toSDKMusicActionStatus());
        }
        return null;
    }

    @Override
    public String toRemoteLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toRemoteLogString());
        sb.append(", musicAction=");
        sb.append(this.musicAction);
        sb.append(", status=");
        sb.append(this.status);
        return sb.toString();
    }

    public final MusicMediaAction getMusicAction() {
        return this.musicAction;
    }

    public final MusicMediaStatus getStatus() {
        return this.status;
    }

    /**
     * Reads the two ints written by writeToParcel and uses them as indexes into values().
     * Reordering or removing enum constants changes what stored ordinals decode to, and an index
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    public NotifyMusicEventResponse(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.musicAction = MusicMediaAction.values()[parcel.readInt()];
        this.status = MusicMediaStatus.values()[parcel.readInt()];
    }

    /**
     * Writes action then status as ordinals after the base fields, in the same order the parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.musicAction.ordinal());
        parcel.writeInt(this.status.ordinal());
    }
}
