/*
 * Checks whether a connection's interval, latency and timeout fit a given parameter set, through
 * one stateless singleton reached via INSTANCE.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters;
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet;

public final class ConnectionParametersValidator {
    private static ConnectionParametersSet highPerformanceParams = new ConnectionParametersSet(24, 40, 0, 600);
    private static ConnectionParametersSet lowPowerParams = new ConnectionParametersSet(9, 12, 0, 72);
    private static ConnectionParametersSet balancedParams = new ConnectionParametersSet(80, 108, 4, 600);
    public static final ConnectionParametersValidator INSTANCE = new ConnectionParametersValidator();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ConnectionParametersValidator() {
    }

    /**
     * The interval must lie in the set's inclusive range, the latency must match exactly, and the
     * timeout must be at least the set's timeout. For example, take a set with range 10..20,
     * latency 0 and timeout 500. A connection with interval 20, latency 0 and timeout 500 passes,
     * while interval 21 or latency 1 fails.
     */
    public final boolean isWithinParameters(ConnectionParameters connectionParameters, ConnectionParametersSet connectionParametersSet) {
        int minimumInterval = connectionParametersSet.getMinimumInterval$blesdk_productionRelease();
        int maximumInterval = connectionParametersSet.getMaximumInterval$blesdk_productionRelease();
        int interval = connectionParameters.getInterval();
        return minimumInterval <= interval && maximumInterval >= interval && connectionParameters.getLatency() == connectionParametersSet.getLatency$blesdk_productionRelease() && connectionParameters.getTimeout() >= connectionParametersSet.getTimeout$blesdk_productionRelease();
    }
}
