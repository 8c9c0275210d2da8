package com.portfolio.platform.data.legacy.threedotzero;

/**
 * A source of the 3.0 micro app settings (MicroAppSettingRepository's local and remote ones).
 */
public interface MicroAppSettingDataSource {
    /** Forgets the settings this source keeps (on log-out); the server keeps its copy. */
    default void clearData() {
    }
}
