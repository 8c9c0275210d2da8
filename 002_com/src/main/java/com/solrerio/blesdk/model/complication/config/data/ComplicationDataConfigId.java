/*
 * Identifies complication data config kinds; ComplicationEmptyDataConfig passes EMPTY.
 */
package com.solrerio.blesdk.model.complication.config.data;

public enum ComplicationDataConfigId {
    EMPTY,
    SECOND_TIMEZONE
}
