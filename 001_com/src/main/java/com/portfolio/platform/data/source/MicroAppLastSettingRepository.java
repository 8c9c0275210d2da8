package com.portfolio.platform.data.source;

import com.portfolio.platform.data.model.microapp.MicroAppLastSetting;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;

import java.util.List;

/**
 * A thin layer over MicroAppLastSettingDao, like WatchAppLastSettingRepository: the last setting the user gave each
 * micro-app, kept so that choosing it again brings that setting back.
 */
public final class MicroAppLastSettingRepository {
    private final MicroAppLastSettingDao mMicroAppLastSettingDao;

    public MicroAppLastSettingRepository(MicroAppLastSettingDao mMicroAppLastSettingDao) {
        this.mMicroAppLastSettingDao = mMicroAppLastSettingDao;
    }

    public MicroAppLastSetting getMicroAppLastSetting(String id) {
        return mMicroAppLastSettingDao.getMicroAppLastSetting(id);
    }

    public void upsertMicroAppLastSetting(MicroAppLastSetting microAppLastSetting) {
        mMicroAppLastSettingDao.upsertMicroAppLastSetting(microAppLastSetting);
    }

    public void upsertMicroAppLastSettingList(List<MicroAppLastSetting> list) {
        mMicroAppLastSettingDao.upsertMicroAppLastSettingList(list);
    }

    public void cleanUp() {
        mMicroAppLastSettingDao.cleanUp();
    }
}
