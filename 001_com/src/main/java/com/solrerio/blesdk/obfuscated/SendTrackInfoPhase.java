/*
 * Sends the current track's information to the device as a music-control file. loadFileData
 * encodes the track info with MusicControlFileHandler, using this phase's file handle and the
 * music-control file version from the device information, or a default version when that is
 * absent. The masked constructor can replace the handle with one mapped from the peripheral's MAC
 * address and the UUID with a random one, then calls the main constructor.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.data.music.TrackInfo;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SendTrackInfoPhase extends FileTransferPhase {
    /**
     * Kept for both encoding in loadFileData and the JSON added to the log options.
     */
    private final TrackInfo trackInfo;

    public SendTrackInfoPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull TrackInfo trackInfo, short s, @NotNull String phaseUuid) {
        super(peripheral, phaseDelegate, PhaseId.SEND_TRACK_INFO, true, s, 0.001f, phaseUuid);
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(trackInfo, "trackInfo");
        Intrinsics.checkNotNullParameter(phaseUuid, "phaseUuid");
        this.trackInfo = trackInfo;
    }

    // Bits 8 and 16 of the mask select the default file handle and a random phase UUID.
    public SendTrackInfoPhase(Peripheral peripheral, Phase.PhaseDelegate phaseDelegate, TrackInfo trackInfo2, short s, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 16 keeps the caller's handle s but swaps str for a random UUID; a
        // mask of 0 uses both arguments as given.
        this(peripheral, phaseDelegate, trackInfo2, (i & 8) != 0 ? FileHandleMapper.INSTANCE.getFileHandle(peripheral.getMacAddress(), FileType.MUSIC_CONTROL) : s, (i & 16) != 0 ? UUID.randomUUID().toString() : str);
    }

    @Override
    @NotNull
    public byte[] loadFileData() {
        MusicControlFileHandler trackInfoFileEncoder = MusicControlFileHandler.instance;
        short fileHandle = getFileHandle();
        // Read from the device information on every call rather than cached at construction.
        Version version = getDelegate().getDeviceInformation().getFilesVersion$blesdk_productionRelease().get(FileType.MUSIC_CONTROL);
        // Falls back when the device has reported no music-control file version.
        if (version == null) {
            version = BleConstants.INSTANCE.getDefaultMusicControlFileVersion();
        }
        // The encoded bytes embed the same handle the transfer phase was built with.
        return trackInfoFileEncoder.encodeFile(fileHandle, version, this.trackInfo);
    }

    @Override
    public JSONObject getLogOption() {
        return JsonUtils.putJsonKey(super.getLogOption(), JSONKey.TRACK_INFO, this.trackInfo.toJSONObject());
    }
}
