/*
 * Base Android Service that reports its lifecycle to one static ServiceStateListener shared by
 * every instance. Subclasses call notifyRunning and finish. Each of these changes status only when
 * a listener is set and the status is not already the target, then calls onStatusChanged before
 * onServiceStarted or onServiceStopped.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.portfolio.platform.enums.ServiceStatus;

public abstract class ManagedService extends Service {

    /**
     * Static, so setting it replaces the listener for every service. While it is null,
     * notifyRunning and finish leave status unchanged.
     */
    protected static ServiceStateListener stateListener;

    /**
     * Reported to the listener. It stays 0 unless a subclass assigns it.
     */
    protected int serviceId;

    protected ServiceStatus status = ServiceStatus.NOT_START;

    public abstract void initService();

    /**
     * Returning null means clients cannot bind; the service can only be started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setStateListener(ServiceStateListener serviceStateListener) {
        stateListener = serviceStateListener;
    }

    protected void notifyRunning() {
        if (stateListener != null && this.status != ServiceStatus.RUNNING) {
            this.status = ServiceStatus.RUNNING;
            stateListener.onStatusChanged(this.serviceId, this.status);
            stateListener.onServiceStarted(this);
        }
    }

    public int getServiceId() {
        return this.serviceId;
    }

    /**
     * After finish, a later notifyRunning sets the status to RUNNING again, because that call only
     * checks that the status is not already RUNNING.
     */
    public void finish() {
        if (stateListener != null && this.status != ServiceStatus.FINISHED) {
            this.status = ServiceStatus.FINISHED;
            stateListener.onStatusChanged(this.serviceId, this.status);
            stateListener.onServiceStopped(this);
        }
    }
}
