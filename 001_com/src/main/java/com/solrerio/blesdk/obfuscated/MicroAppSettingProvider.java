/*
 * Declares access to MicroAppSetting: list all or only pending settings, fetch one by string, save
 * one with a success flag, check for pending changes, and update a pin type by string and int.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSetting;

import java.util.List;

public interface MicroAppSettingProvider extends BaseProvider {
    List<MicroAppSetting> getMicroAppSettings();

    MicroAppSetting getMicroAppSetting(String str);

    List<MicroAppSetting> getPendingMicroAppSettings();

    boolean hasPendingChanges();

    boolean saveMicroAppSetting(MicroAppSetting microAppSetting);

    void updateMicroAppSettingPinType(String str, int i);
}
