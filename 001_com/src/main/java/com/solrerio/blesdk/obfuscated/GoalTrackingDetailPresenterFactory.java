/*
 * Builds GoalTrackingDetailPresenter instances from five stored providers. get calls
 * createPresenter, which passes the stored providers to provideInstance. provideInstance reads
 * each provider once, constructs the presenter, and then runs
 * GoalTrackingDetailPresenterMembersInjector.initPresenter, which calls bindView. The static
 * create only constructs, so only presenters built through provideInstance have had bindView
 * called. Each get builds a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTrackingDetailPresenterFactory implements Factory {
    /**
     * Builds the presenter from values the caller already holds; bindView is not called here.
     */
    public static GoalTrackingDetailPresenter create(GoalTrackingDetailContract.GoalTrackingView goalTrackingView, GoalTrackingRepository goalTrackingRepository, GoalTrackingDao goalTrackingDao, GoalTrackingDatabase goalTrackingDatabase, AppExecutors appExecutors) {
        return new GoalTrackingDetailPresenter(goalTrackingView, goalTrackingRepository, goalTrackingDao, goalTrackingDatabase, appExecutors);
    }

    public static GoalTrackingDetailPresenter provideInstance(Provider<GoalTrackingDetailContract.GoalTrackingView> viewProvider, Provider<GoalTrackingRepository> goalTrackingRepositoryProvider, Provider<GoalTrackingDao> goalTrackingDaoProvider, Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider, Provider<AppExecutors> appExecutorsProvider) {
        // Each provider is read exactly once, in the constructor's order: view, repository, DAO,
        // database, executors.
        GoalTrackingDetailPresenter goalTrackingDetailPresenter = new GoalTrackingDetailPresenter(viewProvider.get(), goalTrackingRepositoryProvider.get(), goalTrackingDaoProvider.get(), goalTrackingDatabaseProvider.get(), appExecutorsProvider.get());
        // Runs after the constructor returns, so bindView is called on a presenter that is fully
        // built.
        GoalTrackingDetailPresenterMembersInjector.initPresenter(goalTrackingDetailPresenter);
        return goalTrackingDetailPresenter;
    }

    public GoalTrackingDetailPresenter createPresenter() {
        return provideInstance(this.viewProvider, this.goalTrackingRepositoryProvider, this.mGoalTrackingDaoProvider, this.mGoalTrackingDatabaseProvider, this.mAppExecutorsProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    private Provider<AppExecutors> mAppExecutorsProvider;
    private Provider<GoalTrackingDao> mGoalTrackingDaoProvider;
    private Provider<GoalTrackingDatabase> mGoalTrackingDatabaseProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<GoalTrackingDetailContract.GoalTrackingView> viewProvider;

    /**
     * The order here (executors first, view last) differs from provideInstance. Positional callers
     * must follow this signature, not that one.
     */
    public GoalTrackingDetailPresenterFactory(Provider<AppExecutors> mAppExecutorsProvider,
            Provider<GoalTrackingDao> mGoalTrackingDaoProvider,
            Provider<GoalTrackingDatabase> mGoalTrackingDatabaseProvider,
            Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<GoalTrackingDetailContract.GoalTrackingView> viewProvider) {
        this.mAppExecutorsProvider = mAppExecutorsProvider;
        this.mGoalTrackingDaoProvider = mGoalTrackingDaoProvider;
        this.mGoalTrackingDatabaseProvider = mGoalTrackingDatabaseProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.viewProvider = viewProvider;
    }
}
