/*
 * Identifies the kind of complication data config; ComplicationEmptyDataConfig uses EMPTY.
 */
package com.solrerio.blesdk.model.complication.config.data;

public enum ComplicationDataConfigId {
    EMPTY,
    SECOND_TIMEZONE
}
