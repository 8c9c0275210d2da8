/*
 * Dagger factory that builds a new CaloriesOverviewDayPresenter on every get. createPresenter
 * pulls one value from each of the four providers and constructs the presenter. It then runs the
 * members injector, which calls attachView before the presenter is returned. The static create
 * builds a presenter without that attachView step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaloriesOverviewPresenterFactory implements Factory {
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<WorkoutSessionContract.View2> viewProvider;
    private Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

    /**
     * This constructor takes the providers in a different order from the presenter constructor
     * (view, summaries, activities, workout sessions). createPresenter reorders them, so keep that
     * mapping in line when adding a provider.
     */
    public CaloriesOverviewPresenterFactory(Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<WorkoutSessionContract.View2> viewProvider,
            Provider<ActivitiesRepository> mActivitiesRepositoryProvider) {
        this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.viewProvider = viewProvider;
        this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
    }

    public static CaloriesOverviewDayPresenter create(WorkoutSessionContract.View2 view, SummariesRepository summariesRepository, ActivitiesRepository activitiesRepository, WorkoutSessionRepository workoutSessionRepository) {
        return new CaloriesOverviewDayPresenter(view, summariesRepository, activitiesRepository, workoutSessionRepository);
    }

    /**
     * Provider arguments follow the presenter constructor's order, and each is read once per call.
     */
    public static CaloriesOverviewDayPresenter createAndInject(Provider<WorkoutSessionContract.View2> provider, Provider<SummariesRepository> provider2, Provider<ActivitiesRepository> provider3, Provider<WorkoutSessionRepository> provider4) {
        CaloriesOverviewDayPresenter caloriesOverviewDayPresenter = new CaloriesOverviewDayPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
        CaloriesOverviewPresenterMembersInjector.injectPresenter(caloriesOverviewDayPresenter);
        return caloriesOverviewDayPresenter;
    }

    public CaloriesOverviewDayPresenter createPresenter() {
        return createAndInject(this.viewProvider, this.summariesRepositoryProvider, this.mActivitiesRepositoryProvider, this.workoutSessionRepositoryProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
