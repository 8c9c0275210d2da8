/*
 * Provides the @Local-qualified NotificationsDataSource, building a new
 * NotificationsLocalDataSource with no dependencies on every call.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.NotificationsLocalDataSource;
import com.portfolio.platform.data.source.scope.Local;

public class NotificationsRepositoryModule {
    @Local
    NotificationsDataSource provideLocalNotificationsDataSource() {
        return new NotificationsLocalDataSource();
    }
}
