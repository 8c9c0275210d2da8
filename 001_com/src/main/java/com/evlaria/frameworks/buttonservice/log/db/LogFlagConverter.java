/*
 * Converts Log.Flag values to the text stored in the cloudFlag column and back; LogDao_Impl uses
 * it for every flag it binds or reads.
 */
package com.evlaria.frameworks.buttonservice.log.db;

import kotlin.jvm.internal.Intrinsics;

public final class LogFlagConverter {
    public final java.lang.String logFlagEnumToString(
            com.evlaria.frameworks.buttonservice.log.db.Log.Flag value) {
        // A null flag throws here, so callers that bind a flag must pass a value.
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getValue();
    }

    public final com.evlaria.frameworks.buttonservice.log.db.Log.Flag stringToLogFlag(java.lang.String value) {
        com.evlaria.frameworks.buttonservice.log.db.Log.Flag flag;
        // A null column value skips the lookup and also ends up as ADD.
        if (value != null) {
            flag = com.evlaria.frameworks.buttonservice.log.db.Log.Flag.Companion.fromValue(value);
        } else {
            flag = null;
        }
        // Unknown or missing values fall back to ADD
        com.evlaria.frameworks.buttonservice.log.db.Log.Flag flag2 = (flag != null) ? flag : com.evlaria.frameworks.buttonservice.log.db.Log.Flag.ADD;
        return flag2;
    }

    public LogFlagConverter() {
        super();
    }
}
