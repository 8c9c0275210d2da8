/*
 * Holds pending outgoing items of three kinds and hands them back one at a time: device app
 * responses kept one per DeviceEventId, music responses kept one per type string, and
 * notifications kept in a size-capped queue. add routes an item by its runtime type and keeps only
 * the stronger entry when a key is already taken. poll drains the complication map first, then the
 * music map, then the notification queue, and returns null once all three are empty. Every public
 * method locks the same private object, and the private helpers rely on that lock already being
 * held.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.evlaria.frameworks.buttonservice.extensions.SynchronizeSetQueue;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj;
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj;
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponse;

import java.util.HashMap;
import java.util.Iterator;

public final class QuickCommandQueue {
    private static final int NOTIFICATION_THRESHOLD = 20;
    /**
     * Monitor shared by add, remove, clear and poll, so the two HashMaps, which are not
     * thread-safe on their own, are touched by one thread at a time.
     */
    private final Object locker;
    private final HashMap<DeviceEventId, DeviceAppResponse> mDeviceAppResponseMap;
    private final HashMap<String, MusicResponse> mMusicResponseMap;
    private SynchronizeSetQueue<NotificationBaseObj> mNotificationQueue;
    public static final Companion Companion = new Companion();

    private final void addForComplicationResponse(DeviceAppResponse deviceAppResponse) {
        DeviceAppResponse storedResponse = this.mDeviceAppResponseMap.get(deviceAppResponse.getDeviceEventId());
        // A response replaces the stored one for the same event id only if its life value is
        // strictly greater: stored life 3 and new life 5 replaces it, but a tie of 5 and 5 keeps
        // the older entry. An empty slot is always filled.
        if (storedResponse == null || deviceAppResponse.getLifeTimeObject().life() > storedResponse.getLifeTimeObject().life()) {
            this.mDeviceAppResponseMap.put(deviceAppResponse.getDeviceEventId(), deviceAppResponse);
        }
    }

    private final void addForMusicResponse(MusicResponse musicResponse) {
        MusicResponse storedResponse = this.mMusicResponseMap.get(musicResponse.getType());
        // Per type, the response with the later creation time wins; an equal time keeps the stored
        // one, so the first of two same-time responses survives.
        if (storedResponse == null || musicResponse.getCreatedTime() > storedResponse.getCreatedTime()) {
            this.mMusicResponseMap.put(musicResponse.getType(), musicResponse);
        }
    }

    private final void addForNotificationResponse(NotificationBaseObj notificationBaseObj) {
        this.mNotificationQueue.add(notificationBaseObj);
        // Order by remaining life count, then drop the head once the queue grows past the threshold.
        this.mNotificationQueue.sortWith((first, second) -> Integer.compare(
                first.getLifeCountDownObject().getCount(), second.getLifeCountDownObject().getCount()));
        // The check runs after each add, so one poll trims the queue back to the limit of 20 when
        // an add takes it to 21.
        if (this.mNotificationQueue.getSize() > 20) {
            this.mNotificationQueue.poll();
        }
    }

    private final DeviceAppResponse pollNextComplicationResponse() {
        DeviceAppResponse deviceAppResponse = null;
        // HashMap key order is unspecified, so which event id is taken when several are pending is
        // not defined; each call removes at most one entry.
        Iterator<DeviceEventId> it = this.mDeviceAppResponseMap.keySet().iterator();
        if (it.hasNext()) {
            DeviceEventId deviceEventId = it.next();
            deviceAppResponse = this.mDeviceAppResponseMap.get(deviceEventId);
            this.mDeviceAppResponseMap.remove(deviceEventId);
        }
        return deviceAppResponse;
    }

    private final MusicResponse pollNextMusicResponse() {
        MusicResponse musicResponse = null;
        // Same one-entry drain as for complications, keyed by the music response type.
        Iterator<String> it = this.mMusicResponseMap.keySet().iterator();
        if (it.hasNext()) {
            String type = it.next();
            musicResponse = this.mMusicResponseMap.get(type);
            this.mMusicResponseMap.remove(type);
        }
        return musicResponse;
    }

    private final NotificationBaseObj pollNextNotification() {
        return this.mNotificationQueue.poll();
    }

    public final void add(Object command) {
        synchronized (this.locker) {
            // Objects of any other type match no branch and are dropped without error.
            if (command instanceof DeviceAppResponse) {
                addForComplicationResponse((DeviceAppResponse) command);
            } else if (command instanceof MusicResponse) {
                addForMusicResponse((MusicResponse) command);
            } else if (command instanceof NotificationBaseObj) {
                addForNotificationResponse((NotificationBaseObj) command);
            }
        }
    }

    public final void clear() {
        synchronized (this.locker) {
            this.mDeviceAppResponseMap.clear();
            this.mMusicResponseMap.clear();
            this.mNotificationQueue.clear();
        }
    }

    // Complication responses come first, then music responses, then notifications.
    public final Object poll() {
        Object obj;
        synchronized (this.locker) {
            // A null from one source means it is empty, so the next source is tried in the fixed
            // order complication, music, notification.
            Object pollNextComplicationResponse = pollNextComplicationResponse();
            if (pollNextComplicationResponse == null) {
                pollNextComplicationResponse = pollNextMusicResponse();
            }
            if (pollNextComplicationResponse == null) {
                pollNextComplicationResponse = pollNextNotification();
            }
            obj = pollNextComplicationResponse;
        }
        return obj;
    }

    public final void remove(Object command) {
        synchronized (this.locker) {
            if (command instanceof DeviceAppResponse) {
                // Removal happens only when the stored entry equals the given one, so a newer
                // response that has since replaced it under the same key stays in place.
                if (command.equals(this.mDeviceAppResponseMap.get(((DeviceAppResponse) command).getDeviceEventId()))) {
                    this.mDeviceAppResponseMap.remove(((DeviceAppResponse) command).getDeviceEventId());
                }
            } else if (command instanceof MusicResponse) {
                if (command.equals(this.mMusicResponseMap.get(((MusicResponse) command).getType()))) {
                    this.mMusicResponseMap.remove(((MusicResponse) command).getType());
                }
            } else if (command instanceof DianaNotificationObj) {
                ((SynchronizeSetQueue) this.mNotificationQueue).remove(command);
            }
        }
    }

    public QuickCommandQueue() {
        Object obj = new Object();
        this.locker = obj;
        this.mDeviceAppResponseMap = new HashMap<>();
        this.mMusicResponseMap = new HashMap<>();
        this.mNotificationQueue = new SynchronizeSetQueue<>();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
