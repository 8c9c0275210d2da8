/*
 * Builds a PushPendingDataWorker.Factory from fourteen injected providers: twelve repositories, a
 * SharedPreferencesManager and the PortfolioApp. The constructor, or the static create, stores
 * them. Each get call runs getInstance, which forwards them to newInstance in constructor order.
 * Nothing is cached, so two get calls return two distinct Factory objects.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.workers.PushPendingDataWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PushPendingDataWorker.Factory. It passes the fourteen providers through as
 * they are and calls get on none of them.
 */
public final class PushPendingDataWorkerFactory implements Factory {
    /**
     * Fields are declared alphabetically, not in constructor order. The order that matters is the
     * parameter order shared by the constructor, create, getInstance and newInstance, which all
     * agree.
     */
    private final Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private final Provider<AlarmsRepository> alarmsRepositoryProvider;
    private final Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private final Provider<FitnessDataRepository> fitnessDataRepositoryProvider;
    private final Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private final Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private final Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private final Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    /**
     * Supplies the PortfolioApp. It is the fourteenth and last argument in every call here.
     */
    private final Provider<PortfolioApp> mAppProvider;

    /**
     * SharedPreferencesManager comes from this same package rather than from the imported
     * repository package. It is the tenth argument, between the alarms and Diana preset providers.
     */
    private final Provider<SharedPreferencesManager> mSharedPreferencesProvider;
    private final Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private final Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private final Provider<SummariesRepository> summariesRepositoryProvider;
    private final Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;

    /**
     * Stores each provider unchanged and checks none for null, so a null provider reaches the
     * Factory as it is.
     */
    public PushPendingDataWorkerFactory(Provider<ActivitiesRepository> provider, Provider<SummariesRepository> provider2, Provider<SleepSessionsRepository> provider3, Provider<SleepSummariesRepository> provider4, Provider<GoalTrackingRepository> provider5, Provider<HeartRateSampleRepository> provider6, Provider<HeartRateSummaryRepository> provider7, Provider<FitnessDataRepository> provider8, Provider<AlarmsRepository> provider9, Provider<SharedPreferencesManager> provider10, Provider<DianaPresetRepository> provider11, Provider<HybridPresetRepository> provider12, Provider<ThirdPartyRepository> provider13, Provider<PortfolioApp> provider14) {
        this.activitiesRepositoryProvider = provider;
        this.summariesRepositoryProvider = provider2;
        this.sleepSessionsRepositoryProvider = provider3;
        this.sleepSummariesRepositoryProvider = provider4;
        this.goalTrackingRepositoryProvider = provider5;
        this.heartRateSampleRepositoryProvider = provider6;
        this.heartRateSummaryRepositoryProvider = provider7;
        this.fitnessDataRepositoryProvider = provider8;
        this.alarmsRepositoryProvider = provider9;
        // The tenth parameter is easy to misplace because its type is not a repository. Keep it
        // between alarms and Diana presets in every signature here.
        this.mSharedPreferencesProvider = provider10;
        this.dianaPresetRepositoryProvider = provider11;
        this.hybridPresetRepositoryProvider = provider12;
        this.thirdPartyRepositoryProvider = provider13;
        this.mAppProvider = provider14;
    }

    /**
     * Reads the fields in the order newInstance declares its parameters. Each provider has a
     * distinct type argument, so swapping two positions fails to compile instead of silently
     * mixing repositories.
     */
    public PushPendingDataWorker.Factory getInstance() {
        return newInstance(this.activitiesRepositoryProvider, this.summariesRepositoryProvider, this.sleepSessionsRepositoryProvider, this.sleepSummariesRepositoryProvider, this.goalTrackingRepositoryProvider, this.heartRateSampleRepositoryProvider, this.heartRateSummaryRepositoryProvider, this.fitnessDataRepositoryProvider, this.alarmsRepositoryProvider, this.mSharedPreferencesProvider, this.dianaPresetRepositoryProvider, this.hybridPresetRepositoryProvider, this.thirdPartyRepositoryProvider, this.mAppProvider);
    }

    /**
     * The raw Factory interface types get as returning Object. Callers that need the typed
     * PushPendingDataWorker.Factory can call getInstance directly.
     */
    @Override
    public Object get() {
        return getInstance();
    }

    /**
     * Static entry point matching the constructor parameter for parameter. It does no work beyond
     * calling the constructor.
     */
    public static PushPendingDataWorkerFactory create(Provider<ActivitiesRepository> provider, Provider<SummariesRepository> provider2, Provider<SleepSessionsRepository> provider3, Provider<SleepSummariesRepository> provider4, Provider<GoalTrackingRepository> provider5, Provider<HeartRateSampleRepository> provider6, Provider<HeartRateSummaryRepository> provider7, Provider<FitnessDataRepository> provider8, Provider<AlarmsRepository> provider9, Provider<SharedPreferencesManager> provider10, Provider<DianaPresetRepository> provider11, Provider<HybridPresetRepository> provider12, Provider<ThirdPartyRepository> provider13, Provider<PortfolioApp> provider14) {
        return new PushPendingDataWorkerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Works without a PushPendingDataWorkerFactory instance: given the same fourteen providers, it
     * builds the worker Factory directly, which is all that getInstance does.
     */
    public static PushPendingDataWorker.Factory newInstance(Provider<ActivitiesRepository> activitiesRepositoryProvider, Provider<SummariesRepository> summariesRepositoryProvider, Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider, Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider, Provider<GoalTrackingRepository> goalTrackingRepositoryProvider, Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider, Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider, Provider<FitnessDataRepository> fitnessDataRepositoryProvider, Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<DianaPresetRepository> dianaPresetRepositoryProvider, Provider<HybridPresetRepository> hybridPresetRepositoryProvider, Provider<ThirdPartyRepository> thirdPartyRepositoryProvider, Provider<PortfolioApp> portfolioAppProvider) {
        return new PushPendingDataWorker.Factory(activitiesRepositoryProvider, summariesRepositoryProvider, sleepSessionsRepositoryProvider, sleepSummariesRepositoryProvider, goalTrackingRepositoryProvider, heartRateSampleRepositoryProvider, heartRateSummaryRepositoryProvider, fitnessDataRepositoryProvider, alarmsRepositoryProvider, sharedPreferencesManagerProvider, dianaPresetRepositoryProvider, hybridPresetRepositoryProvider, thirdPartyRepositoryProvider, portfolioAppProvider);
    }
}
