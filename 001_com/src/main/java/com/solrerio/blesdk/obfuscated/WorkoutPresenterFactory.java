/*
 * Dagger factory that builds ActivityOverviewDayPresenter from four providers. get() goes through
 * newWorkoutPresenter to provideInstance. provideInstance pulls one value from each provider,
 * constructs the presenter, and then runs WorkoutPresenterMembersInjector.injectPresenterFields,
 * which calls the presenter's bindView. newInstance constructs a presenter without that injection
 * step. The factory's constructor takes the activities provider first, while the presenter's
 * constructor takes the view first, so newWorkoutPresenter reorders the providers when it calls
 * provideInstance.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutPresenterFactory implements Factory {
    private Provider<ActivitiesRepository> mActivitiesRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<OverviewDayContract.View2> viewProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;

    public WorkoutPresenterFactory(Provider<ActivitiesRepository> mActivitiesRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider, Provider<OverviewDayContract.View2> viewProvider,
            Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider) {
        this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.viewProvider = viewProvider;
        this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
    }

    /**
     * Unlike provideInstance, this skips member injection, so bindView is not called on the
     * result.
     */
    public static ActivityOverviewDayPresenter newInstance(OverviewDayContract.View2 view, SummariesRepository summariesRepository, ActivitiesRepository activitiesRepository, WorkoutSessionRepository workoutSessionRepository) {
        return new ActivityOverviewDayPresenter(view, summariesRepository, activitiesRepository, workoutSessionRepository);
    }

    public static ActivityOverviewDayPresenter provideInstance(Provider<OverviewDayContract.View2> provider, Provider<SummariesRepository> provider2, Provider<ActivitiesRepository> provider3, Provider<WorkoutSessionRepository> provider4) {
        // Each call asks every provider for a value once, so a new presenter gets whatever each
        // provider yields at that moment.
        ActivityOverviewDayPresenter activityOverviewDayPresenter = new ActivityOverviewDayPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
        // Injection runs only after construction, so bindView sees a fully built presenter.
        WorkoutPresenterMembersInjector.injectPresenterFields(activityOverviewDayPresenter);
        return activityOverviewDayPresenter;
    }

    public ActivityOverviewDayPresenter newWorkoutPresenter() {
        // The order is changed here to match provideInstance: view, summaries, activities, then
        // workout sessions.
        return provideInstance(this.viewProvider, this.summariesRepositoryProvider, this.mActivitiesRepositoryProvider, this.workoutSessionRepositoryProvider);
    }

    @Override
    public Object get() {
        return newWorkoutPresenter();
    }
}
