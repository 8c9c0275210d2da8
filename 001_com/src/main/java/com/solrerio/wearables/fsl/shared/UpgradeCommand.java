package com.solrerio.wearables.fsl.shared;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step, run on the open database when a provider's version passes the step's key.
 */
public interface UpgradeCommand {
    void execute(SQLiteDatabase db);
}
