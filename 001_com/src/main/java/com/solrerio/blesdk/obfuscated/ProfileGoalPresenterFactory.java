/*
 * Produces ProfileGoalEditPresenter objects from five providers: the view, the summaries, sleep
 * summaries and goal-tracking repositories, and the user repository. get delegates to newPresenter
 * and then to the static createWithInjection. That method queries each provider once in that
 * order, constructs the presenter, and passes it to ScreenMembersInjector.initialize before
 * returning it. Every get therefore builds a new presenter with freshly fetched dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileGoalPresenterFactory implements Factory<ProfileGoalEditPresenter> {
    private Provider<ProfileGoalEditContract.View2> viewProvider;

    private Provider<SummariesRepository> summariesRepositoryProvider;

    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;

    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Only stores the providers; nothing is fetched until get.
     */
    public ProfileGoalPresenterFactory(
        Provider<ProfileGoalEditContract.View2> viewProvider,
        Provider<SummariesRepository> summariesRepositoryProvider,
        Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
        Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
        Provider<UserRepository> userRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Builds a presenter from ready values and skips ScreenMembersInjector.initialize, so the
     * result has not gone through that step.
     */
    public static ProfileGoalEditPresenter create(ProfileGoalEditContract.View2 
                                                  view,
        SummariesRepository summariesRepository,
        SleepSummariesRepository sleepSummariesRepository,
        GoalTrackingRepository goalTrackingRepository,
        UserRepository userRepository) {
        return new ProfileGoalEditPresenter(view, summariesRepository, sleepSummariesRepository, goalTrackingRepository, userRepository);
    }

    public static ProfileGoalEditPresenter createWithInjection(
        Provider<ProfileGoalEditContract.View2> viewProvider,
        Provider<SummariesRepository> summariesRepositoryProvider,
        Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
        Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
        Provider<UserRepository> userRepositoryProvider) {
        // The provider calls run in argument order; if one throws, no presenter is built and the
        // later providers are not queried.
        ProfileGoalEditPresenter result = new ProfileGoalEditPresenter(
            viewProvider.get(),
            summariesRepositoryProvider.get(),
            sleepSummariesRepositoryProvider.get(),
            goalTrackingRepositoryProvider.get(),
            userRepositoryProvider.get());
        // Runs after construction on the finished object, before any caller can see it.
        ScreenMembersInjector.initialize(result);
        return result;
    }

    /**
     * The stored providers are passed through unchanged, so the lookups happen here at call time,
     * not in the constructor.
     */
    public ProfileGoalEditPresenter newPresenter() {
        return createWithInjection(
            viewProvider,
            summariesRepositoryProvider,
            sleepSummariesRepositoryProvider,
            goalTrackingRepositoryProvider,
            userRepositoryProvider);
    }

    @Override
    public ProfileGoalEditPresenter get() {
        return newPresenter();
    }
}
