/*
 * Declares the single call through which the injection graph fills a
 * NotificationHybridEveryoneActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone.NotificationHybridEveryoneActivity;

public interface NotificationHybridEveryoneInjector {

    void inject(NotificationHybridEveryoneActivity activity);
}
