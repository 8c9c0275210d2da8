/*
 * Frames music track data for MUSIC_CONTROL files. Encoding takes the bytes a TrackInfo already
 * holds, and decoding produces no object.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.data.music.TrackInfo;

public final class MusicControlFileHandler extends BaseFileCodec {
    public static final MusicControlFileHandler instance = new MusicControlFileHandler();
    private static final FileType fileType = FileType.MUSIC_CONTROL;

    private MusicControlFileHandler() {
    }

    @Override
    protected final FileType getFileType() {
        return fileType;
    }

    @Override
    public byte[] encodeEntries(Object entries) {
        // A non-null argument that is not a TrackInfo fails with ClassCastException at this cast.
        return encodeTrackInfo((TrackInfo) entries);
    }

    /**
     * Yields no decoded content: after the null check it returns Unit.INSTANCE for any data.
     */
    @Override
    public Object decodeFile(byte[] data) {
        verifyData(data);
        return Unit.INSTANCE;
    }

    public void verifyData(byte[] data) {
        // This null check is the only check made; the contents and length of the data are not
        // examined.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public byte[] encodeTrackInfo(TrackInfo entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The bytes come from TrackInfo unchanged and become the file's entries section, which
        // encodeFile checksums.
        return entries.getData$blesdk_productionRelease();
    }
}
