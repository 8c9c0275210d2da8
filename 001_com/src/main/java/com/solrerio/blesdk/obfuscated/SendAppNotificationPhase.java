/*
 * Transfers an app notification to the device as a file. loadFileData encodes the notification
 * with NotificationFileCodec. It uses this phase's file handle and the notification file version
 * the device reported, or a default version when none was reported. The second constructor can
 * look up the handle from the peripheral's MAC address and generate a random phase UUID, according
 * to its mask, and then delegates to the first.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.data.notification.AppNotification;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SendAppNotificationPhase extends FileTransferPhase {
    /**
     * Encoded by loadFileData and logged as JSON by getLogOption.
     */
    private final AppNotification notification;

    public SendAppNotificationPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull AppNotification appNotification, short s, @NotNull String phaseUuid) {
        super(peripheral, phaseDelegate, PhaseId.SEND_APP_NOTIFICATION, true, s, 0.001f, phaseUuid);
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(appNotification, "appNotification");
        Intrinsics.checkNotNullParameter(phaseUuid, "phaseUuid");
        this.notification = appNotification;
    }

    // Bits 8 and 16 of the mask select the default file handle and a random phase UUID.
    public SendAppNotificationPhase(Peripheral peripheral, Phase.PhaseDelegate phaseDelegate, AppNotification appNotification, short s, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 24 sets both bits, so both s and str are ignored; a mask of 8
        // keeps the given UUID and only looks up the handle.
        this(peripheral, phaseDelegate, appNotification, (i & 8) != 0 ? FileHandleMapper.INSTANCE.getFileHandle(peripheral.getMacAddress(), FileType.NOTIFICATION) : s, (i & 16) != 0 ? UUID.randomUUID().toString() : str);
    }

    @Override
    @NotNull
    public byte[] loadFileData() {
        NotificationFileCodec notificationFileEncoder = NotificationFileCodec.INSTANCE;
        short fileHandle = getFileHandle();
        // The version is looked up each time loadFileData runs, so it follows the device
        // information current at that moment.
        Version version = getDelegate().getDeviceInformation().getFilesVersion$blesdk_productionRelease().get(FileType.NOTIFICATION);
        // Used when the device has not reported a notification file version.
        if (version == null) {
            version = BleConstants.INSTANCE.getDefaultNotificationFileVersion();
        }
        return notificationFileEncoder.encodeFile(fileHandle, version, this.notification);
    }

    @Override
    public JSONObject getLogOption() {
        // Adds the notification's JSON on top of the parent's log options.
        return JsonUtils.putJsonKey(super.getLogOption(), JSONKey.NOTIFICATION, this.notification.toJSONObject());
    }
}
