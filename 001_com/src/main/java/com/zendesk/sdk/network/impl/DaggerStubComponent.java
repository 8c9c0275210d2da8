/*
 * Wires a Dagger component that injects a ZendeskConfig with a ZendeskConfigHelper, which
 * StubModule makes from a ProviderStore and a StorageStore that the module also supplies. The
 * Builder provides the module, the constructor builds the provider graph once through initialize,
 * and inject then only runs the members injector on the given instance.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.DoubleCheck;
import androidx.core.util.Preconditions;
import com.zendesk.sdk.storage.StorageStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerStubComponent implements StubComponent {

    private Provider<StorageStore> provideStubStorageStoreProvider;

    private Provider<ProviderStore> provideStubProviderStoreProvider;

    private Provider<ZendeskConfigHelper> injectStubZendeskConfigHelperProvider;

    private MembersInjector<ZendeskConfig> zendeskConfigMembersInjector;

    private DaggerStubComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StubComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {

        // Both store providers must exist before the helper factory below, which takes them as
        // inputs; DoubleCheck makes each provider compute its value once per component and then
        // reuse it.
        this.provideStubProviderStoreProvider =
                DoubleCheck.provider(StubModule_ProvideStubProviderStoreFactory.create(builder.stubModule));

        this.provideStubStorageStoreProvider =
                DoubleCheck.provider(StubModule_ProvideStubStorageStoreFactory.create(builder.stubModule));

        this.injectStubZendeskConfigHelperProvider =
                DoubleCheck.provider(
                        StubModule_InjectStubZendeskConfigHelperFactory.create(
                                builder.stubModule,
                                provideStubProviderStoreProvider,
                                provideStubStorageStoreProvider));

        this.zendeskConfigMembersInjector =
                ZendeskConfig_MembersInjector.create(injectStubZendeskConfigHelperProvider);
    }


    @Override
    public ZendeskConfig inject(ZendeskConfig instance) {
        zendeskConfigMembersInjector.injectMembers(instance);
        return instance;
    }

    public static final class Builder {
        private StubModule stubModule;

        private Builder() {
        }

        /**
         * A missing module is replaced with a new default StubModule, so create works without any
         * setup.
         */
        public StubComponent build() {
            if (stubModule == null) {
                this.stubModule = new StubModule();
            }
            return new DaggerStubComponent(this);
        }

        public Builder stubModule(StubModule stubModule) {
            // A null module is rejected here with a NullPointerException instead of being replaced
            // later in build.
            this.stubModule = Preconditions.checkNotNull(stubModule);
            return this;
        }
    }
}
