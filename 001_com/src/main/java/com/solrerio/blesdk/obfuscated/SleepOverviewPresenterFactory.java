/*
 * Builds DashboardSleepPresenter instances from eight providers: the sleep overview view, the
 * sleep summaries, sleep sessions, fitness data and user repositories, a SleepDao, a SleepDatabase
 * and AppExecutors. get and createPresenter delegate to createInstance, which draws one value from
 * each provider, passes them to the presenter constructor in a fixed order, and then runs
 * SleepOverviewPresenterMembersInjector.injectPresenter on the new object before returning it.
 * newInstance builds the same presenter from ready values but skips the injector call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepOverviewPresenterFactory implements Factory {
    /**
     * Each of the eight provider fields is set once by the constructor and read by createPresenter
     * on every call.
     */
    private Provider<SleepOverviewContract.View2> viewProvider;

    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;

    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;

    private Provider<FitnessDataRepository> fitnessDataRepositoryProvider;

    private Provider<SleepDao> mSleepDaoProvider;

    private Provider<SleepDatabase> mSleepDatabaseProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<AppExecutors> mAppExecutorsProvider;

    /**
     * Stores the providers without checking them; createInstance later calls get() on each, so
     * none may be null.
     */
    public SleepOverviewPresenterFactory(Provider<SleepOverviewContract.View2> viewProvider,
            Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider, Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider,
            Provider<FitnessDataRepository> fitnessDataRepositoryProvider, Provider<SleepDao> mSleepDaoProvider, Provider<SleepDatabase> mSleepDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider, Provider<AppExecutors> mAppExecutorsProvider) {
        this.viewProvider = viewProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.sleepSessionsRepositoryProvider = sleepSessionsRepositoryProvider;
        this.fitnessDataRepositoryProvider = fitnessDataRepositoryProvider;
        this.mSleepDaoProvider = mSleepDaoProvider;
        this.mSleepDatabaseProvider = mSleepDatabaseProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
    }

    public DashboardSleepPresenter createPresenter() {
        // Passes the stored providers in the same order as the constructor fields: view,
        // summaries, sessions, fitness data, DAO, database, user repository, executors.
        return createInstance(viewProvider, sleepSummariesRepositoryProvider, sleepSessionsRepositoryProvider,
                fitnessDataRepositoryProvider, mSleepDaoProvider, mSleepDatabaseProvider, mUserRepositoryProvider,
                mAppExecutorsProvider);
    }

    public static DashboardSleepPresenter newInstance(SleepOverviewContract.View2 view,
                                                      SleepSummariesRepository sleepSummariesRepository,
                                                      SleepSessionsRepository sleepSessionsRepository,
                                                      FitnessDataRepository fitnessDataRepository, SleepDao sleepDao,
                                                      SleepDatabase sleepDatabase, UserRepository userRepository, AppExecutors appExecutors) {
        // Constructs directly from the given values, so the presenter's attachView is not called
        // on this path.
        return new DashboardSleepPresenter(view, sleepSummariesRepository, sleepSessionsRepository, fitnessDataRepository,
                sleepDao, sleepDatabase, userRepository, appExecutors);
    }

    public static DashboardSleepPresenter createInstance(
            Provider<SleepOverviewContract.View2> viewProvider,
            Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
            Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider,
            Provider<FitnessDataRepository> fitnessDataRepositoryProvider,
            Provider<SleepDao> mSleepDaoProvider, Provider<SleepDatabase> mSleepDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<AppExecutors> mAppExecutorsProvider) {
        // One get() per provider per call, so a provider that hands out fresh objects gives each
        // presenter its own instance.
        DashboardSleepPresenter result = new DashboardSleepPresenter(viewProvider.get(),
                sleepSummariesRepositoryProvider.get(),
                sleepSessionsRepositoryProvider.get(),
                fitnessDataRepositoryProvider.get(), mSleepDaoProvider.get(), mSleepDatabaseProvider.get(),
                mUserRepositoryProvider.get(), mAppExecutorsProvider.get());
        // The injector runs after construction and before return, so callers of createInstance
        // always receive a presenter that has had attachView called.
        SleepOverviewPresenterMembersInjector.injectPresenter(result);
        return result;
    }

    @Override
    public Object get() {
        // Returns a new DashboardSleepPresenter each time; nothing is cached.
        return createPresenter();
    }
}
