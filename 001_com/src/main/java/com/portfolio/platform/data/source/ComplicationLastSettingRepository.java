package com.portfolio.platform.data.source;

import com.portfolio.platform.data.model.diana.ComplicationLastSetting;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;

/**
 * A thin layer over ComplicationLastSettingDao, like WatchAppLastSettingRepository: the last
 * setting the user gave each complication, kept so that choosing it again brings that setting back.
 */
public final class ComplicationLastSettingRepository {
    private final ComplicationLastSettingDao mComplicationLastSettingDao;

    public ComplicationLastSettingRepository(ComplicationLastSettingDao mComplicationLastSettingDao) {
        this.mComplicationLastSettingDao = mComplicationLastSettingDao;
    }

    public ComplicationLastSetting getComplicationLastSetting(String id) {
        return mComplicationLastSettingDao.getComplicationLastSetting(id);
    }

    public void upsertComplicationLastSetting(ComplicationLastSetting complicationLastSetting) {
        mComplicationLastSettingDao.upsertComplicationLastSetting(complicationLastSetting);
    }

    public void cleanUp() {
        mComplicationLastSettingDao.cleanUp();
    }
}
