/*
 * Creates DashboardActivityPresenter instances from eight stored providers. The constructor keeps
 * the providers. get() goes through createPresenter to the static provideInstance, which reads
 * each provider, builds the presenter and then passes it to
 * DashboardActivityPresenterMembersInjector.injectPresenter before returning it. The static
 * newInstance instead takes values that are already resolved and skips that injection step, so a
 * presenter made that way has not had attachPresenter run.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DashboardActivityPresenter from eight providers on every get(); nothing is cached.
 */
public final class DashboardActivityPresenterFactory
        implements Factory {
    /**
     * All eight provider fields are assigned only by the eight-argument constructor. After the
     * no-argument constructor they stay null.
     */
    private Provider<DashboardActivityContract.DetailView> viewProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<FitnessDataRepository> fitnessDataRepositoryProvider;
    private Provider<ActivitySummaryDao> mActivitySummaryDaoProvider;
    private Provider<FitnessDatabase> mFitnessDatabaseProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;
    /**
     * Supplies the ActivityStepHelper, the last constructor argument.
     */
    private Provider<ActivityStepHelper> mFitnessHelperProvider;

    /**
     * Leaves every provider null, so calling get() on an instance made this way throws
     * NullPointerException at the first provider read in provideInstance.
     */
    public DashboardActivityPresenterFactory() {
    }

    /**
     * Stores each provider without calling get() on it, so no dependency is resolved until a
     * presenter is requested. Null providers are not rejected here.
     */
    public DashboardActivityPresenterFactory(
            Provider<DashboardActivityContract.DetailView> viewProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<FitnessDataRepository> fitnessDataRepositoryProvider,
            Provider<ActivitySummaryDao> mActivitySummaryDaoProvider,
            Provider<FitnessDatabase> mFitnessDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<AppExecutors> mAppExecutorsProvider,
            Provider<ActivityStepHelper> mFitnessHelperProvider) {
        this.viewProvider = viewProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.fitnessDataRepositoryProvider = fitnessDataRepositoryProvider;
        this.mActivitySummaryDaoProvider = mActivitySummaryDaoProvider;
        this.mFitnessDatabaseProvider = mFitnessDatabaseProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mFitnessHelperProvider = mFitnessHelperProvider;
    }

    /**
     * Returns the presenter without attachPresenter having run; provideInstance is the path that
     * calls it.
     */
    public static DashboardActivityPresenter newInstance(
            DashboardActivityContract.DetailView view,
            SummariesRepository summariesRepository,
            FitnessDataRepository fitnessDataRepository,
            ActivitySummaryDao activitySummaryDao,
            FitnessDatabase fitnessDatabase,
            UserRepository userRepository,
            AppExecutors appExecutors,
            ActivityStepHelper goalProgressCalculator) {
        // Arguments reach the constructor in parameter order, and goalProgressCalculator fills the
        // final ActivityStepHelper slot.
        return new DashboardActivityPresenter(
                view,
                summariesRepository,
                fitnessDataRepository,
                activitySummaryDao,
                fitnessDatabase,
                userRepository,
                appExecutors,
                goalProgressCalculator);
    }

    /**
     * Being static, this can run without a factory instance. Its result differs from newInstance
     * only by the injectPresenter call made before returning.
     */
    public static DashboardActivityPresenter provideInstance(
            Provider<DashboardActivityContract.DetailView> viewProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<FitnessDataRepository> fitnessDataRepositoryProvider,
            Provider<ActivitySummaryDao> mActivitySummaryDaoProvider,
            Provider<FitnessDatabase> mFitnessDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<AppExecutors> mAppExecutorsProvider,
            Provider<ActivityStepHelper> mFitnessHelperProvider) {
        // Each provider is read once per call, in constructor parameter order.
        DashboardActivityPresenter dashboardActivityPresenter =
                new DashboardActivityPresenter(
                        viewProvider.get(),
                        summariesRepositoryProvider.get(),
                        fitnessDataRepositoryProvider.get(),
                        mActivitySummaryDaoProvider.get(),
                        mFitnessDatabaseProvider.get(),
                        mUserRepositoryProvider.get(),
                        mAppExecutorsProvider.get(),
                        mFitnessHelperProvider.get());
        // attachPresenter runs after all eight dependencies are in place and before the presenter
        // is returned.
        DashboardActivityPresenterMembersInjector.injectPresenter(dashboardActivityPresenter);
        // If any provider's get() or the constructor throws, the exception propagates and
        // injectPresenter is never reached for that call.
        return dashboardActivityPresenter;
    }

    /**
     * Every call reads all eight providers again. Whether two presenters share a repository or
     * database therefore depends only on what those providers return.
     */
    public DashboardActivityPresenter createPresenter() {
        // Passes the fields through unchanged, so every call yields a separate presenter.
        return provideInstance(
                viewProvider,
                summariesRepositoryProvider,
                fitnessDataRepositoryProvider,
                mActivitySummaryDaoProvider,
                mFitnessDatabaseProvider,
                mUserRepositoryProvider,
                mAppExecutorsProvider,
                mFitnessHelperProvider);
    }

    /**
     * The class implements the raw Factory type, so the result is typed Object and callers must
     * cast it to DashboardActivityPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
}
