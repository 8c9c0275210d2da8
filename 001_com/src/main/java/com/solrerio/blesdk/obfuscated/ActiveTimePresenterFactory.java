/*
 * Builds DashboardActiveTimePresenter objects from eight dependency providers. get calls
 * createPresenter, which passes the stored providers to newInstance in the presenter's constructor
 * order. newInstance reads each provider once, constructs the presenter, then runs
 * ActiveTimePresenterMembersInjector.injectPresenter, so attachView has been called before the
 * presenter is returned. The static create takes resolved values instead and skips attachView.
 * Every call returns a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTimePresenterFactory implements Factory {
    /**
     * Fields follow this factory's constructor parameter order, not the presenter's, so
     * createPresenter has to reorder them.
     */
    private Provider<FitnessDataRepository> fitnessDataRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<ActiveTimeContract.View2> viewProvider;
    private Provider<ActivitySummaryDao> mActivitySummaryDaoProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;
    private Provider<FitnessDatabase> mFitnessDatabaseProvider;
    private Provider<ActivityStepHelper> mFitnessHelperProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public ActiveTimePresenterFactory(Provider<FitnessDataRepository> fitnessDataRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<ActiveTimeContract.View2> viewProvider,
            Provider<ActivitySummaryDao> mActivitySummaryDaoProvider,
            Provider<AppExecutors> mAppExecutorsProvider, Provider<FitnessDatabase> mFitnessDatabaseProvider,
            Provider<ActivityStepHelper> mFitnessHelperProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.fitnessDataRepositoryProvider = fitnessDataRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.viewProvider = viewProvider;
        this.mActivitySummaryDaoProvider = mActivitySummaryDaoProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mFitnessDatabaseProvider = mFitnessDatabaseProvider;
        this.mFitnessHelperProvider = mFitnessHelperProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * mFitnessHelperProvider supplies the ActivityStepHelper argument, the last one.
     */
    public DashboardActiveTimePresenter createPresenter() {
        // Reorders the providers into the presenter's order: view, summaries, fitness data, DAO,
        // database, user, executors, helper.
        return newInstance(this.viewProvider, this.summariesRepositoryProvider, this.fitnessDataRepositoryProvider, this.mActivitySummaryDaoProvider, this.mFitnessDatabaseProvider, this.mUserRepositoryProvider, this.mAppExecutorsProvider, this.mFitnessHelperProvider);
    }

    /**
     * Unlike newInstance, this path never calls attachView, so the returned presenter has not had
     * that setup run.
     */
    public static DashboardActiveTimePresenter create(ActiveTimeContract.View2 view2, SummariesRepository summariesRepository, FitnessDataRepository fitnessDataRepository, ActivitySummaryDao activitySummaryDao, FitnessDatabase fitnessDatabase, UserRepository userRepository, AppExecutors appExecutors, ActivityStepHelper goalProgressCalculator) {
        return new DashboardActiveTimePresenter(view2, summariesRepository, fitnessDataRepository, activitySummaryDao, fitnessDatabase, userRepository, appExecutors, goalProgressCalculator);
    }

    public static DashboardActiveTimePresenter newInstance(Provider<ActiveTimeContract.View2> provider, Provider<SummariesRepository> provider2, Provider<FitnessDataRepository> provider3, Provider<ActivitySummaryDao> provider4, Provider<FitnessDatabase> provider5, Provider<UserRepository> provider6, Provider<AppExecutors> provider7, Provider<ActivityStepHelper> provider8) {
        // Java evaluates arguments left to right, so each provider's get runs once per presenter,
        // in this order.
        DashboardActiveTimePresenter presenter = new DashboardActiveTimePresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
        // Runs only after the constructor has finished, so attachView acts on a fully built
        // presenter.
        ActiveTimePresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createPresenter();
    }
}
