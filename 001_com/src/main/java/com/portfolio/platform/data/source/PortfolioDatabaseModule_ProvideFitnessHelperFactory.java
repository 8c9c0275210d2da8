/*
 * Builds an ActivityStepHelper for injection from a SharedPreferencesManager and an
 * ActivitySummaryDao, handing both to PortfolioDatabaseModule.provideFitnessHelper. Calls flow
 * from get() to provideInstance to proxyProvideFitnessHelper. The static forms let callers skip
 * the factory object or the providers.
 */
package com.portfolio.platform.data.source;

import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import androidx.core.util.Preconditions;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no built helper, so every get() reaches the module method again.
 */
public final class PortfolioDatabaseModule_ProvideFitnessHelperFactory implements Factory<ActivityStepHelper> {
    private final PortfolioDatabaseModule module;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<ActivitySummaryDao> activitySummaryDaoProvider;

    public PortfolioDatabaseModule_ProvideFitnessHelperFactory(PortfolioDatabaseModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<ActivitySummaryDao> activitySummaryDaoProvider) {
        this.module = module;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.activitySummaryDaoProvider = activitySummaryDaoProvider;
    }

    @Override
    public ActivityStepHelper get() {
        return provideInstance(module, sharedPreferencesManagerProvider, activitySummaryDaoProvider);
    }

    /**
     * Resolves the preference manager before the DAO; if either provider throws, the module method
     * is not reached.
     */
    public static ActivityStepHelper provideInstance(PortfolioDatabaseModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<ActivitySummaryDao> activitySummaryDaoProvider) {
        return proxyProvideFitnessHelper(module, sharedPreferencesManagerProvider.get(), activitySummaryDaoProvider.get());
    }

    /**
     * checkNotNull turns a null helper into a NullPointerException with the message shown, rather
     * than letting null reach injected classes.
     */
    public static ActivityStepHelper proxyProvideFitnessHelper(PortfolioDatabaseModule instance, SharedPreferencesManager sharedPreferencesManager, ActivitySummaryDao activitySummaryDao) {
        return Preconditions.checkNotNull(instance.provideFitnessHelper(sharedPreferencesManager, activitySummaryDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments; no provider is asked for anything until get() runs.
     */
    public static PortfolioDatabaseModule_ProvideFitnessHelperFactory create(PortfolioDatabaseModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<ActivitySummaryDao> activitySummaryDaoProvider) {
        return new PortfolioDatabaseModule_ProvideFitnessHelperFactory(module, sharedPreferencesManagerProvider, activitySummaryDaoProvider);
    }

}
