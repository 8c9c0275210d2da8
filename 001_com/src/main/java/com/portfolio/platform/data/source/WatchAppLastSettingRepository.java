package com.portfolio.platform.data.source;

import com.solrerio.blesdk.obfuscated.gwb;
import com.portfolio.platform.data.model.diana.WatchAppLastSetting;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;

/**
 * This is a thin layer over WatchAppLastSettingDao. Each reference argument is passed with its
 * name to gwb.l before the DAO is used.
 */
public final class WatchAppLastSettingRepository {
	private final WatchAppLastSettingDao mWatchAppLastSettingDao;

	public final WatchAppLastSetting getWatchAppLastSetting(String id) {
		gwb.l(id, "id");
		return mWatchAppLastSettingDao.getWatchAppLastSetting(id);
	}

	public final void upsertWatchAppLastSetting(WatchAppLastSetting watchAppLastSetting) {
		gwb.l(watchAppLastSetting, "WatchAppLastSetting");
		mWatchAppLastSettingDao.upsertWatchAppLastSetting(watchAppLastSetting);
	}

	/**
	 * Takes no argument and passes straight through to the DAO.
	 */
	public final void cleanUp() {
		mWatchAppLastSettingDao.cleanUp();
	}

	public WatchAppLastSettingRepository(WatchAppLastSettingDao mWatchAppLastSettingDao) {
		super();
		gwb.l(mWatchAppLastSettingDao, "mWatchAppLastSettingDao");
		this.mWatchAppLastSettingDao = mWatchAppLastSettingDao;
	}
}
