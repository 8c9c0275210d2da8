/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZendeskConfig_MembersInjector implements MembersInjector<ZendeskConfig> {
    private final Provider<ZendeskConfigHelper> zendeskConfigHelperProvider;

    private ZendeskConfig_MembersInjector(Provider<ZendeskConfigHelper> zendeskConfigHelperProvider) {
        this.zendeskConfigHelperProvider = zendeskConfigHelperProvider;
    }

    public static MembersInjector<ZendeskConfig> create(Provider<ZendeskConfigHelper> zendeskConfigHelperProvider) {
        return new ZendeskConfig_MembersInjector(zendeskConfigHelperProvider);
    }

    @Override
    public void injectMembers(ZendeskConfig instance) {
        instance.zendeskConfigHelper = zendeskConfigHelperProvider.get();
    }
}
