/*
 * Forwards reads, upserts and clean-up of WatchAppLastSetting records to the one
 * WatchAppLastSettingDao it receives at construction, adding no caching or conversion of its own.
 */
package com.portfolio.platform.data.source;

import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.diana.WatchAppLastSetting;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;

/**
 * This is a thin layer over WatchAppLastSettingDao. Each reference argument is passed with its
 * name to Intrinsics.l before the DAO is used.
 */
public final class WatchAppLastSettingRepository {
	private final WatchAppLastSettingDao mWatchAppLastSettingDao;

	public final WatchAppLastSetting getWatchAppLastSetting(String id) {
		Intrinsics.checkNotNullParameter(id, "id");
		// Returns whatever the DAO returns for this id; whether a missing record gives null is up
		// to the DAO.
		return mWatchAppLastSettingDao.getWatchAppLastSetting(id);
	}

	public final void upsertWatchAppLastSetting(WatchAppLastSetting watchAppLastSetting) {
		// The name reported for a null argument is "WatchAppLastSetting", with a capital W.
		Intrinsics.checkNotNullParameter(watchAppLastSetting, "WatchAppLastSetting");
		mWatchAppLastSettingDao.upsertWatchAppLastSetting(watchAppLastSetting);
	}

	public final void cleanUp() {
		// This method takes no argument, so no null check comes before handing the call to the
		// DAO.
		mWatchAppLastSettingDao.cleanUp();
	}

	public WatchAppLastSettingRepository(WatchAppLastSettingDao mWatchAppLastSettingDao) {
		super();
		// A null DAO fails here at construction, so every later method can use the field without
		// checking it.
		Intrinsics.checkNotNullParameter(mWatchAppLastSettingDao, "mWatchAppLastSettingDao");
		this.mWatchAppLastSettingDao = mWatchAppLastSettingDao;
	}
}
