/*
 * Passes notification inserts, deletes and the LiveData query on to the injected DAO. It also
 * keeps an in-memory list of notifications that have been received and not yet sent. The insert
 * and delete methods take a Continuation but call the DAO directly and return Unit, so the
 * database work happens on the calling thread.
 */
package com.portfolio.platform.data.source.local.inapp;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.portfolio.platform.data.InAppNotification;

import java.util.ArrayList;
import java.util.List;

public final class InAppNotificationRepository {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "InAppNotificationRepository";
    private final InAppNotificationDao mInAppNotificationDao;
    /**
     * Filled and emptied only by the two handle methods below; nothing in this class writes it to
     * the database.
     */
    private final List<InAppNotification> mNotificationList = new ArrayList();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public InAppNotificationRepository(InAppNotificationDao inAppNotificationDao) {
        // Throws at construction if the DAO is null, instead of failing later at first use.
        Intrinsics.checkParameterIsNotNull(inAppNotificationDao, "mInAppNotificationDao");
        this.mInAppNotificationDao = inAppNotificationDao;
    }

    public final Object insert(List<InAppNotification> list, Continuation<? super Unit> continuation) {
        // The DAO writes the whole list in one transaction, replacing rows that have the same id.
        this.mInAppNotificationDao.insertListInAppNotification(list);
        return Unit.INSTANCE;
    }

    public final LiveData<List<InAppNotification>> getAllInAppNotifications() {
        return this.mInAppNotificationDao.getAllInAppNotification();
    }

    public final Object delete(InAppNotification inAppNotification, Continuation<? super Unit> continuation) {
        this.mInAppNotificationDao.delete(inAppNotification);
        return Unit.INSTANCE;
    }

    public final void handleReceivingNotification(InAppNotification inAppNotification) {
        Intrinsics.checkParameterIsNotNull(inAppNotification, "inAppNotification");
        this.mNotificationList.add(inAppNotification);
    }

    public final void removeNotificationAfterSending(InAppNotification inAppNotification) {
        Intrinsics.checkParameterIsNotNull(inAppNotification, "inAppNotification");
        // remove compares by equals and takes out only the first match; an object that is not in
        // the list leaves it unchanged.
        this.mNotificationList.remove(inAppNotification);
    }
}
