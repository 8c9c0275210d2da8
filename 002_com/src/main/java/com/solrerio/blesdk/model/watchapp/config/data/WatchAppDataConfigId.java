package com.solrerio.blesdk.model.watchapp.config.data;

/**
 * Identifies the watch app data config kind; WatchAppDataConfig parcels it by ordinal.
 */
public enum WatchAppDataConfigId {
    EMPTY,
    COMMUTE
}
