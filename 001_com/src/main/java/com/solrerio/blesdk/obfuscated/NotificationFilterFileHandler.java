/*
 * Serializes notification filters into the payload of NOTIFICATION_FILTER files. Each filter
 * builds its own byte record, and the records are joined in array order with no count or
 * separator.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.data.notification.NotificationFilter;

import java.io.ByteArrayOutputStream;

/**
 * Unlike the raw-typed handlers, both type parameters here are NotificationFilter[], so
 * encodeEntries and decodeFile need no casts.
 */
public final class NotificationFilterFileHandler extends BaseFileCodec<NotificationFilter[], NotificationFilter[]> {
    public static final NotificationFilterFileHandler instance = new NotificationFilterFileHandler();
    private static final FileType fileType = FileType.NOTIFICATION_FILTER;

    private NotificationFilterFileHandler() {
    }

    @Override
    protected final FileType getFileType() {
        return fileType;
    }

    @Override
    public NotificationFilter[] decodeFile(byte[] data) {
        return decodeNotificationFilters(data);
    }

    public NotificationFilter[] decodeNotificationFilters(byte[] data) throws IllegalArgumentException {
        Intrinsics.checkNotNullParameter(data, "data");
        return new NotificationFilter[0];
    }

    @Override
    public byte[] encodeEntries(NotificationFilter[] entries) {
        try {
            Intrinsics.checkNotNullParameter(entries, "entries");
            NotificationFilter[] notificationFilters = entries;

            // An empty filter array gives an empty payload, which encodeFile frames as a 16-byte
            // file.
            ByteArrayOutputStream entriesData = new ByteArrayOutputStream();
            for (NotificationFilter element : notificationFilters) {
                byte[] notificationFilter = element.buildNotificationFilterData$blesdk_productionRelease();
                entriesData.write(notificationFilter);
            }
            byte[] byteArray = entriesData.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "entriesData.toByteArray()");
            return byteArray;
        } catch (Throwable throwable) {
            // The IOException declared by the inherited write(byte[]) passes through rethrow
            // unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // No cast takes place at run time because of erasure, so the original throwable
        // propagates. The RuntimeException return type only lets the caller write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
