/*
 * Dagger factory that builds a Router presenter for the goal tracking view. Each get() passes
 * through createPresenter to provideInstance. provideInstance pulls one value from each of the six
 * providers, constructs a new Router, and runs the members-injection step, which calls
 * setupPresenter. newInstance builds a Router from ready values and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTrackingPresenterFactory implements Factory {

    /**
     * The fields are stored in constructor order, which is not the order provideInstance takes;
     * createPresenter maps between the two.
     */
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<GoalTrackingDao> mGoalTrackingDaoProvider;
    private Provider<GoalTrackingDatabase> mGoalTrackingDatabaseProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<GoalTrackingContract.View> viewProvider;
    private Provider<AppExecutors> mAppExecutorsProvider;

    public GoalTrackingPresenterFactory(Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<GoalTrackingDao> mGoalTrackingDaoProvider,
            Provider<GoalTrackingDatabase> mGoalTrackingDatabaseProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<GoalTrackingContract.View> viewProvider, Provider<AppExecutors> mAppExecutorsProvider) {
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.mGoalTrackingDaoProvider = mGoalTrackingDaoProvider;
        this.mGoalTrackingDatabaseProvider = mGoalTrackingDatabaseProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.viewProvider = viewProvider;
        this.mAppExecutorsProvider = mAppExecutorsProvider;
    }

    /**
     * No members injector runs here, so setupPresenter is not called on the returned Router.
     */
    public static Router newInstance(GoalTrackingContract.View view, GoalTrackingRepository goalTrackingRepository, UserRepository userRepository, GoalTrackingDao goalTrackingDao, GoalTrackingDatabase goalTrackingDatabase, AppExecutors appExecutors) {
        return new Router(view, goalTrackingRepository, userRepository, goalTrackingDao, goalTrackingDatabase, appExecutors);
    }

    /**
     * The providers are read left to right, view first. setupPresenter runs on the new Router
     * before it is returned.
     */
    public static Router provideInstance(Provider<GoalTrackingContract.View> provider, Provider<GoalTrackingRepository> provider2, Provider<UserRepository> provider3, Provider<GoalTrackingDao> provider4, Provider<GoalTrackingDatabase> provider5, Provider<AppExecutors> provider6) {
        Router goalTrackingOverviewPresenter = new Router(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
        GoalTrackingPresenterMembersInjector.injectPresenter(goalTrackingOverviewPresenter);
        return goalTrackingOverviewPresenter;
    }

    public Router createPresenter() {
        // Reorders the stored providers into view, goal tracking repository, user repository, DAO,
        // database, executors, which is the order provideInstance and the Router constructor take.
        return provideInstance(this.viewProvider, this.goalTrackingRepositoryProvider, this.mUserRepositoryProvider, this.mGoalTrackingDaoProvider, this.mGoalTrackingDatabaseProvider, this.mAppExecutorsProvider);
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call builds a distinct presenter and calls every provider
        // again.
        return createPresenter();
    }
}
