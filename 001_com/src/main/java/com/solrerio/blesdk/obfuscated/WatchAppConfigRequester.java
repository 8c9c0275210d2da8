/*
 * Declares sending a watch-app configuration, tracked as a progress task with no result value.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig;

public interface WatchAppConfigRequester {
    ProgressTask<Unit> sendWatchAppConfig(WatchAppConfig watchAppConfig);
}
