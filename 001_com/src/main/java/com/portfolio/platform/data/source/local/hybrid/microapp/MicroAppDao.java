/*
 * Declares the data access operations for micro apps, their settings, their variants and their
 * declaration files. These cover clearing each table, looking up by serial number, app id, variant
 * name or major number, and upserting single entries or lists.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import com.portfolio.platform.data.model.room.microapp.DeclarationFile;
import com.portfolio.platform.data.model.room.microapp.MicroApp;
import com.portfolio.platform.data.model.room.microapp.MicroAppSetting;
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant;

import java.util.List;

public interface MicroAppDao {
    void clearAllDeclarationFileTable();

    void clearAllMicroAppGalleryTable();

    void clearAllMicroAppSettingTable();

    void clearAllMicroAppVariantTable();

    void deleteMicroAppsBySerial(String serial);

    List<DeclarationFile> getAllDeclarationFile();

    /**
     * Variants are narrowed by both a serial number and an int major value.
     */
    List<MicroAppVariant> getAllMicroAppVariant(String serialNumber, int major);

    List<MicroAppVariant> getAllMicroAppVariantUniqueBySerial();

    List<MicroAppVariant> getAllMicroAppVariants();

    List<MicroApp> getAllMicroApps();

    List<DeclarationFile> getDeclarationFiles(String appId, String serialNumber, String variantName);

    List<MicroApp> getListMicroApp(String serial);

    List<MicroAppSetting> getListMicroAppSetting();

    /**
     * Takes serial first and id second. getMicroAppById below takes the same two values in the
     * opposite order, so callers must match the order of the method they call.
     */
    MicroApp getMicroApp(String serial, String id);

    MicroApp getMicroAppById(String id, String serial);

    /**
     * Looks up several apps at once from a list of ids, all under one serial.
     */
    List<MicroApp> getMicroAppByIds(List<String> ids, String serial);

    MicroAppSetting getMicroAppSetting(String appId);

    MicroAppVariant getMicroAppVariant(String appId, String serialNumber, int major);

    /**
     * An overload of the method above that also filters by variant name.
     */
    MicroAppVariant getMicroAppVariant(String appId, String serialNumber, int major, String name);

    List<MicroAppSetting> getPendingMicroAppSettings();

    List<MicroApp> queryMicroAppByName(String name, String serial);

    void upsertDeclarationFileList(List<DeclarationFile> list);

    void upsertListMicroApp(List<MicroApp> list);

    void upsertMicroApp(MicroApp microApp);

    void upsertMicroAppSetting(MicroAppSetting microAppSetting);

    void upsertMicroAppSettingList(List<MicroAppSetting> list);

    void upsertMicroAppVariant(MicroAppVariant microAppVariant);

    void upsertMicroAppVariantList(List<MicroAppVariant> list);
}
