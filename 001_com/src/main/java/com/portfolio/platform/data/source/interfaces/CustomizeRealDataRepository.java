/*
 * Gives access to stored CustomizeRealData entries through a CustomizeRealDataDao. Reads return
 * every entry, either as observable LiveData or as a plain list, and writes go through a single
 * upsert call that is logged first. The DAO is fixed at construction and is the only state.
 */
package com.portfolio.platform.data.source.interfaces;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.CustomizeRealData;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;

import java.util.List;

public final class CustomizeRealDataRepository {

    public static final Companion Companion = new Companion(null);
    /**
     * Log tag used by upsertCustomizeRealData.
     */
    public static final String TAG = "CustomizeRealDataRepository";
    private final CustomizeRealDataDao mCustomizeRealData;

    public CustomizeRealDataRepository(CustomizeRealDataDao customizeRealDataDao) {
        // A null DAO fails here with an exception, so every later method can use the field without
        // checking. The reported parameter name is "mCustomizeRealData".
        Intrinsics.checkNotNullParameter(customizeRealDataDao, "mCustomizeRealData");
        this.mCustomizeRealData = customizeRealDataDao;
    }

    /**
     * Returns the DAO's LiveData unchanged, so observers see updates as the DAO publishes them.
     */
    public final LiveData<List<CustomizeRealData>> getAllRealDataAsLiveData() {
        return this.mCustomizeRealData.getAllRealDataAsLiveData();
    }

    /**
     * Returns the DAO's list result directly, with no copying or filtering here.
     */
    public final List<CustomizeRealData> getAllRealDataRaw() {
        return this.mCustomizeRealData.getAllRealDataRaw();
    }

    public final void upsertCustomizeRealData(CustomizeRealData customizeRealData) {
        Intrinsics.checkNotNullParameter(customizeRealData, "customizeRealData");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        // Logging happens before the write, so the entry appears in the log even if the DAO call
        // then fails.
        local.d(TAG, "upsertCustomizeRealData " + customizeRealData);
        this.mCustomizeRealData.upsertRealData(customizeRealData);
    }

    /**
     * Holds no members beyond its constructors. The public constructor takes an unused marker and
     * only delegates to the private one; the static field above calls it with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
