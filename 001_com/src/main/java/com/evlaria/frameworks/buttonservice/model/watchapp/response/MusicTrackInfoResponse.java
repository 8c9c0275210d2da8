/*
 * Holds the details of the current track (source app, volume, title, artist, album) as an
 * immutable, parcelable music response. getHash turns the five values into a colon-joined key, and
 * toSDKTrackInfo copies them into the SDK track type. The parcel constructor and writeToParcel
 * move them across process boundaries. The reader must consume fields in exactly the order the
 * writer emits them, after the base class's own fields.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.music.TrackInfo;
import kotlin.jvm.internal.Intrinsics;

public final class MusicTrackInfoResponse extends MusicResponse {
    private final String albumName;
    private final String appName;
    private final String artistName;
    private final String trackTitle;
    private final byte volume;

    public MusicTrackInfoResponse(String appName, byte volume, String trackTitle, String artistName, String albumName) {
        super("Music Track Info");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(trackTitle, "trackTitle");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        this.appName = appName;
        this.volume = volume;
        this.trackTitle = trackTitle;
        this.artistName = artistName;
        this.albumName = albumName;
    }

    /**
     * Joins all five fields with colons in constructor order. For example, appName "Player",
     * volume 40, title "Song", artist "Band" and album "Record" give "Player:40:Song:Band:Record".
     * The byte volume prints as a signed decimal, so byte -1 yields "-1".
     */
    @Override
    public String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.appName);
        sb.append(":");
        sb.append(this.volume);
        sb.append(":");
        sb.append(this.trackTitle);
        sb.append(":");
        sb.append(this.artistName);
        sb.append(":");
        sb.append(this.albumName);
        String hash = sb.toString();
        Intrinsics.checkNotNullExpressionValue(hash, "builder.toString()");
        return hash;
    }

    public final TrackInfo toSDKTrackInfo() {
        return new TrackInfo(this.appName, this.volume, this.trackTitle, this.artistName, this.albumName);
    }

    /**
     * Adds only the app name to the base log text; volume, title, artist and album are left out of
     * this string.
     */
    @Override
    public String toRemoteLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toRemoteLogString());
        sb.append(", appName=");
        sb.append(this.appName);
        return sb.toString();
    }

    public final String getAlbumName() {
        return this.albumName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getArtistName() {
        return this.artistName;
    }

    public final String getTrackTitle() {
        return this.trackTitle;
    }

    public final byte getVolume() {
        return this.volume;
    }

    /**
     * Calls super(parcel) first so the base fields are read before these, then reads app name,
     * volume, title, artist and album in the order writeToParcel writes them. Each string is
     * checked non-null, so a parcel holding a null string in one of these slots makes construction
     * fail.
     */
    public MusicTrackInfoResponse(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String appName = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(appName, "parcel.readString()");
        this.appName = appName;
        this.volume = parcel.readByte();
        String trackTitle = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(trackTitle, "parcel.readString()");
        this.trackTitle = trackTitle;
        String artistName = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(artistName, "parcel.readString()");
        this.artistName = artistName;
        String albumName = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(albumName, "parcel.readString()");
        this.albumName = albumName;
    }

    /**
     * This write order is the contract with the parcel constructor; moving one write shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeString(this.appName);
        parcel.writeByte(this.volume);
        parcel.writeString(this.trackTitle);
        parcel.writeString(this.artistName);
        parcel.writeString(this.albumName);
    }
}
