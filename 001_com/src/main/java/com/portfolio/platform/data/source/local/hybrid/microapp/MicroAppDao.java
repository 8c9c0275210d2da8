package com.portfolio.platform.data.source.local.hybrid.microapp;

import com.portfolio.platform.data.model.room.microapp.DeclarationFile;
import com.portfolio.platform.data.model.room.microapp.MicroApp;
import com.portfolio.platform.data.model.room.microapp.MicroAppSetting;
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant;

import java.util.List;

/**
 * Parameters are unnamed (str, str2, i), so what each position means is fixed only by the
 * implementation. Callers must keep their argument order in step with it.
 */
public interface MicroAppDao {
    void clearAllDeclarationFileTable();

    void clearAllMicroAppGalleryTable();

    void clearAllMicroAppSettingTable();

    void clearAllMicroAppVariantTable();

    void deleteMicroAppsBySerial(String str);

    List<DeclarationFile> getAllDeclarationFile();

    List<MicroAppVariant> getAllMicroAppVariant(String str, int i);

    List<MicroAppVariant> getAllMicroAppVariantUniqueBySerial();

    List<MicroAppVariant> getAllMicroAppVariants();

    List<MicroApp> getAllMicroApps();

    List<DeclarationFile> getDeclarationFiles(String str, String str2, String str3);

    List<MicroApp> getListMicroApp(String str);

    List<MicroAppSetting> getListMicroAppSetting();

    MicroApp getMicroApp(String str, String str2);

    MicroApp getMicroAppById(String str, String str2);

    List<MicroApp> getMicroAppByIds(List<String> list, String str);

    MicroAppSetting getMicroAppSetting(String str);

    /**
     * This overload and the next differ only by a trailing String. Check which query each one runs
     * before switching a caller between them.
     */
    MicroAppVariant getMicroAppVariant(String str, String str2, int i);

    MicroAppVariant getMicroAppVariant(String str, String str2, int i, String str3);

    List<MicroAppSetting> getPendingMicroAppSettings();

    List<MicroApp> queryMicroAppByName(String str, String str2);

    void upsertDeclarationFileList(List<DeclarationFile> list);

    void upsertListMicroApp(List<MicroApp> list);

    void upsertMicroApp(MicroApp microApp);

    void upsertMicroAppSetting(MicroAppSetting microAppSetting);

    void upsertMicroAppSettingList(List<MicroAppSetting> list);

    void upsertMicroAppVariant(MicroAppVariant microAppVariant);

    void upsertMicroAppVariantList(List<MicroAppVariant> list);
}
