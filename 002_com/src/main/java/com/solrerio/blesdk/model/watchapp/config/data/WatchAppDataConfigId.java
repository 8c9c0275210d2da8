package com.solrerio.blesdk.model.watchapp.config.data;

/**
 * The kinds of data that a watch app's configuration carries; parcels store it by ordinal.
 */
public enum WatchAppDataConfigId {
    EMPTY,
    COMMUTE
}
