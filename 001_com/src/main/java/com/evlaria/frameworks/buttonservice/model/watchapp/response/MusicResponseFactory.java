/*
 * Builds the two music response kinds through one shared entry point: each method checks that its
 * object arguments are non-null and passes them straight to the matching constructor, with no
 * other logic. The single instance is reached through INSTANCE.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response;

import kotlin.jvm.internal.Intrinsics;

public final class MusicResponseFactory {
    public static final MusicResponseFactory INSTANCE = new MusicResponseFactory();

    private MusicResponseFactory() {
    }

    /**
     * Arguments go to the MusicTrackInfoResponse constructor in exactly this order. Volume is a
     * signed byte and is not range-checked here.
     */
    public final MusicTrackInfoResponse createMusicTrackInfoResponse(String appName, byte volume, String trackTitle, String artistName, String albumName) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(trackTitle, "trackTitle");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        return new MusicTrackInfoResponse(appName, volume, trackTitle, artistName, albumName);
    }

    public final NotifyMusicEventResponse createMusicEventResponse(NotifyMusicEventResponse.MusicMediaAction musicMediaAction, NotifyMusicEventResponse.MusicMediaStatus musicMediaStatus) {
        Intrinsics.checkNotNullParameter(musicMediaAction, "musicAction");
        Intrinsics.checkNotNullParameter(musicMediaStatus, "status");
        return new NotifyMusicEventResponse(musicMediaAction, musicMediaStatus);
    }
}
