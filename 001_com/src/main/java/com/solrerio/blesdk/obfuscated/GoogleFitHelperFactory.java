/*
 * Supplies GoogleFitHelper through AppModule.provideAppSettingsManager, whose return value fills
 * this type. get() hands the Context, AppExecutors and SharedPreferencesManager providers to
 * provideGoogleFitHelper, which resolves them in that order and passes the instances to the proxy
 * for the module call and the null check. Each get() repeats all of this, because the factory
 * keeps no built helper.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleFitHelperFactory implements Factory<GoogleFitHelper> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<AppExecutors> appExecutorsProvider;
    /**
     * All three dependencies are held as providers, so constructing the factory resolves none of
     * them.
     */
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public GoogleFitHelperFactory(
            AppModule appModule,
            Provider<Context> contextProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public GoogleFitHelper get() {
        return provideGoogleFitHelper(appModule,
                contextProvider,
                appExecutorsProvider,
                sharedPreferencesManagerProvider);
    }

    public static GoogleFitHelper provideGoogleFitHelper(
            AppModule instance,
            Provider<Context> contextProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        // Context is resolved first and SharedPreferencesManager last; if an earlier provider
        // throws, the later ones are not asked and the module is not called.
        return proxyProvideGoogleFitHelper(instance,
                contextProvider.get(),
                appExecutorsProvider.get(),
                sharedPreferencesManagerProvider.get());
    }

    public static GoogleFitHelperFactory create(
            AppModule instance,
            Provider<Context> contextProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        return new GoogleFitHelperFactory(instance,
                contextProvider,
                appExecutorsProvider,
                sharedPreferencesManagerProvider);
    }

    public static GoogleFitHelper proxyProvideGoogleFitHelper(
            AppModule instance,
            Context context,
            AppExecutors appExecutors,
            SharedPreferencesManager sharedPreferencesManager) {
        // The module method called is provideAppSettingsManager, not one named after
        // GoogleFitHelper. A null result raises NullPointerException with the @Provides message.
        return Preconditions.checkNotNull(
                instance.provideAppSettingsManager(context,
                        appExecutors,
                        sharedPreferencesManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
