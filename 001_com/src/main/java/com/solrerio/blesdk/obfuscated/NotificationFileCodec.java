/*
 * Encodes a notification file by passing the app notification's own data bytes through unchanged.
 * Decoding runs validateData on the input and then yields Kotlin's Unit rather than a decoded
 * value. One shared instance serves as the notification codec.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.data.notification.AppNotification;

public final class NotificationFileCodec extends BaseFileCodec {
    public static final NotificationFileCodec INSTANCE = new NotificationFileCodec();
    private static final FileType fileType = FileType.NOTIFICATION;

    private NotificationFileCodec() {
    }

    @Override
    protected FileType getFileType() {
        return fileType;
    }

    @Override
    public Object decodeFile(byte[] data) {
        validateData(data);
        return Unit.INSTANCE;
    }

    public void validateData(byte[] data) {
    }

    public byte[] encodeNotification(AppNotification appNotification) {
        return appNotification.getData$blesdk_productionRelease();
    }

    @Override
    public byte[] encodeEntries(Object obj) {
        // The untyped entry point casts its argument, so anything other than an AppNotification
        // fails with a ClassCastException.
        return encodeNotification((AppNotification) obj);
    }
}
