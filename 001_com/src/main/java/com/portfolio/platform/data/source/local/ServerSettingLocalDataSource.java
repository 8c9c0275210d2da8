package com.portfolio.platform.data.source.local;

import com.solrerio.blesdk.obfuscated.ProviderManager;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.ServerSetting;
import com.portfolio.platform.data.source.ServerSettingDataSource;

import java.util.List;

/**
 * Every call goes through the ProviderManager singleton's server setting provider, looked up fresh
 * each time; only the list fetch is not served here.
 */
public final class ServerSettingLocalDataSource implements ServerSettingDataSource {
    /**
     * Not served by the local source: only checks the callback, which is never invoked.
     *
     * @param onGetServerSettingList - get list callback.
     */
    @Override
    public void getServerSettingList(OnGetServerSettingList onGetServerSettingList) {
        // Only the null check runs, so callers waiting on this callback never receive a result.
        Intrinsics.checkParameterIsNotNull(onGetServerSettingList, "callback");
    }

    /**
     * This method get ServerSetting object with the key.
     *
     * @param key - Key of ServerSetting.
     * @return ServerSetting object related to key.
     */
    @Override
    public ServerSetting getServerSettingByKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A null key is rejected before the provider is reached.
        return ProviderManager.Companion.getInstance().getServerSettingProvider().getServerSettingByKey(key);
    }

    /**
     * This method add or update a ServerSetting object.
     *
     * @param serverSetting - ServerSetting object.
     */
    @Override
    public void addOrUpdateServerSetting(ServerSetting serverSetting) {
        ProviderManager.Companion.getInstance().getServerSettingProvider().addOrUpdateServerSetting(serverSetting);
    }

    /**
     * This method add or update a list of ServerSetting object.
     *
     * @param serverSettingList - list of ServerSetting.
     */
    @Override
    public void addOrUpdateServerSettingList(List<ServerSetting> serverSettingList) {
        ProviderManager.Companion.getInstance().getServerSettingProvider().addOrUpdateServerSettingList(serverSettingList);
    }

    /**
     * This method clear all ServerSetting object
     */
    @Override
    public void clearData() {
        // This removes every stored ServerSetting, not just one key.
        ProviderManager.Companion.getInstance().getServerSettingProvider().clearAllServerSettings();
    }
}
