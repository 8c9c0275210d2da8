/*
 * Declares the ServerSetting storage operations: single and bulk add-or-update, clearing every
 * setting, and lookup by key.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.model.ServerSetting;

import java.util.List;

public interface ServerSettingProvider extends BaseProvider {
    boolean addOrUpdateServerSetting(ServerSetting serverSetting);

    boolean clearAllServerSettings();

    void addOrUpdateServerSettingList(List<ServerSetting> list);

    ServerSetting getServerSettingByKey(String str);
}
