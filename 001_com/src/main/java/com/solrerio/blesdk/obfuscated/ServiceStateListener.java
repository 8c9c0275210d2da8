/*
 * Callback contract that ManagedService uses to report start, stop and each status change, along
 * with the service id.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.ServiceStatus;

public interface ServiceStateListener {
    void onServiceStarted(ManagedService managedService);

    void onServiceStopped(ManagedService managedService);

    void onStatusChanged(int serviceId, ServiceStatus serviceStatus);
}
