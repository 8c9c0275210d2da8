/*
 * Builds DashboardHeartRatePresenter instances from seven injected providers; that is the type
 * returned, whatever the factory's name suggests. get() goes through getPresenter to
 * provideInstance. provideInstance pulls one value from each provider, constructs the presenter,
 * then runs its setupPresenter through HeartRateSummaryPresenterMembersInjector. newInstance
 * builds from plain values and skips setupPresenter. Every get() call returns a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateSummaryPresenterFactory implements Factory {
    /**
     * The constructor takes summary repository, fitness data repository, DAO, view, executors,
     * database, then user repository. The presenter constructor takes view, summary repository,
     * fitness data repository, DAO, database, user repository, then executors. getPresenter does
     * the reordering, so a new dependency has to be placed in both orders.
     */
    private Provider<HeartRateSummaryRepository> mHeartRateSummaryRepositoryProvider;
    private Provider<FitnessDataRepository> mFitnessDataRepositoryProvider;
    private Provider<HeartRateDailySummaryDao> mHeartRateDailySummaryDaoProvider;
    private Provider<HeartRateSummaryContract.View> mViewProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;
    private Provider<FitnessDatabase> mFitnessDatabaseProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public HeartRateSummaryPresenterFactory(Provider<HeartRateSummaryRepository> mHeartRateSummaryRepositoryProvider,
            Provider<FitnessDataRepository> mFitnessDataRepositoryProvider,
            Provider<HeartRateDailySummaryDao> mHeartRateDailySummaryDaoProvider,
            Provider<HeartRateSummaryContract.View> mViewProvider,
            Provider<AppExecutors> mAppExecutorsProvider, Provider<FitnessDatabase> mFitnessDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.mHeartRateSummaryRepositoryProvider = mHeartRateSummaryRepositoryProvider;
        this.mFitnessDataRepositoryProvider = mFitnessDataRepositoryProvider;
        this.mHeartRateDailySummaryDaoProvider = mHeartRateDailySummaryDaoProvider;
        this.mViewProvider = mViewProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mFitnessDatabaseProvider = mFitnessDatabaseProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Unlike provideInstance, this does not run setupPresenter on the result.
     */
    public static DashboardHeartRatePresenter newInstance(HeartRateSummaryContract.View view, HeartRateSummaryRepository heartRateSummaryRepository, FitnessDataRepository fitnessDataRepository, HeartRateDailySummaryDao heartRateDailySummaryDao, FitnessDatabase fitnessDatabase, UserRepository userRepository, AppExecutors appExecutors) {
        return new DashboardHeartRatePresenter(view, heartRateSummaryRepository, fitnessDataRepository, heartRateDailySummaryDao, fitnessDatabase, userRepository, appExecutors);
    }

    /**
     * Providers are queried left to right, view first and executors last, once each per build.
     * setupPresenter runs only after construction finishes.
     */
    public static DashboardHeartRatePresenter provideInstance(Provider<HeartRateSummaryContract.View> provider, Provider<HeartRateSummaryRepository> provider2, Provider<FitnessDataRepository> provider3, Provider<HeartRateDailySummaryDao> provider4, Provider<FitnessDatabase> provider5, Provider<UserRepository> provider6, Provider<AppExecutors> provider7) {
        DashboardHeartRatePresenter heartRateSummaryPresenter = new DashboardHeartRatePresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get());
        HeartRateSummaryPresenterMembersInjector.injectSetupPresenter(heartRateSummaryPresenter);
        return heartRateSummaryPresenter;
    }

    /**
     * Passes the stored providers in the presenter's parameter order rather than the
     * constructor's.
     */
    public DashboardHeartRatePresenter getPresenter() {
        return provideInstance(this.mViewProvider, this.mHeartRateSummaryRepositoryProvider, this.mFitnessDataRepositoryProvider, this.mHeartRateDailySummaryDaoProvider, this.mFitnessDatabaseProvider, this.mUserRepositoryProvider, this.mAppExecutorsProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
