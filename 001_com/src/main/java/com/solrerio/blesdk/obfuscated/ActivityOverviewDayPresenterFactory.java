/*
 * Builds Settings presenters for the activity day overview from eight dependency providers, in the
 * shape of a dagger Factory. createInstance hands the stored providers to createAndInject, which
 * reads each provider once, passes the values to the Settings constructor and then runs
 * ActivityOverviewDayPresenterMembersInjector so the new presenter calls attachView. The static
 * create builds the same presenter from plain values but skips that injector step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityOverviewDayPresenterFactory implements Factory {
    private Provider<ActivityContract.View2> viewProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<FitnessDataRepository> fitnessDataRepositoryProvider;
    private Provider<ActivitySummaryDao> mActivitySummaryDaoProvider;
    private Provider<FitnessDatabase> mFitnessDatabaseProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;
    /**
     * Despite its name, this supplies the ActivityStepHelper argument.
     */
    private Provider<ActivityStepHelper> mFitnessHelperProvider;

    /**
     * Leaves every provider null, so createInstance needs an instance made with the eight-argument
     * constructor.
     */
    public ActivityOverviewDayPresenterFactory() {
    }

    /**
     * The argument order here matches create and the Settings constructor: view, summaries,
     * fitness data, summary DAO, database, user, executors, then the step helper.
     */
    public ActivityOverviewDayPresenterFactory(Provider<ActivityContract.View2> provider, Provider<SummariesRepository> provider2, Provider<FitnessDataRepository> provider3, Provider<ActivitySummaryDao> provider4, Provider<FitnessDatabase> provider5, Provider<UserRepository> provider6, Provider<AppExecutors> provider7, Provider<ActivityStepHelper> provider8) {
        this.viewProvider = provider;
        this.summariesRepositoryProvider = provider2;
        this.fitnessDataRepositoryProvider = provider3;
        this.mActivitySummaryDaoProvider = provider4;
        this.mFitnessDatabaseProvider = provider5;
        this.mUserRepositoryProvider = provider6;
        this.mAppExecutorsProvider = provider7;
        this.mFitnessHelperProvider = provider8;
    }

    /**
     * No members injection runs here, so the returned presenter has not had attachView called;
     * callers that need it attached must do that themselves.
     */
    public static Settings create(ActivityContract.View2 view, SummariesRepository summariesRepository, FitnessDataRepository fitnessDataRepository, ActivitySummaryDao activitySummaryDao, FitnessDatabase fitnessDatabase, UserRepository userRepository, AppExecutors appExecutors, ActivityStepHelper goalProgressCalculator) {
        Settings presenter = new Settings(view, summariesRepository, fitnessDataRepository, activitySummaryDao, fitnessDatabase, userRepository, appExecutors, goalProgressCalculator);
        return presenter;
    }

    public static Settings createAndInject(Provider<ActivityContract.View2> provider, Provider<SummariesRepository> provider2, Provider<FitnessDataRepository> provider3, Provider<ActivitySummaryDao> provider4, Provider<FitnessDatabase> provider5, Provider<UserRepository> provider6, Provider<AppExecutors> provider7, Provider<ActivityStepHelper> provider8) {
        // Each provider's get is called once per presenter, in constructor order, so scoped or
        // unscoped providers decide whether dependencies are shared.
        Settings presenter = new Settings(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
        // attachView runs only after the constructor has returned, so the presenter is fully built
        // before it attaches.
        ActivityOverviewDayPresenterMembersInjector.injectFields(presenter);
        return presenter;
    }

    public Settings createInstance() {
        return createAndInject(this.viewProvider, this.summariesRepositoryProvider, this.fitnessDataRepositoryProvider, this.mActivitySummaryDaoProvider, this.mFitnessDatabaseProvider, this.mUserRepositoryProvider, this.mAppExecutorsProvider, this.mFitnessHelperProvider);
    }

    /**
     * Builds a new presenter on every call; nothing here caches the result.
     */
    @Override
    public Object get() {
        return createInstance();
    }
}
