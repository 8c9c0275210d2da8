/*
 * Dagger factory for ActiveTimeOverviewPresenter. get() goes through createPresenter to
 * provideInstance, which takes the view and the three repositories from their providers,
 * constructs the presenter, and then calls setupView on it through
 * ActiveTimeOverviewPresenterMembersInjector. No instance is kept, so each get() builds a new
 * presenter. The static create builds one from ready arguments but skips the setupView step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTimeOverviewPresenterFactory implements Factory<ActiveTimeOverviewPresenter> {
  private Provider<WorkoutContract.View2> viewProvider;

  private Provider<SummariesRepository> summariesRepositoryProvider;

  /**
   * Supplies the ActivitiesRepository that is passed as the constructor's third argument.
   */
  private Provider<ActivitiesRepository> mActivitiesRepositoryProvider;

  private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;

  public ActiveTimeOverviewPresenterFactory(Provider<WorkoutContract.View2> viewProvider,
          Provider<SummariesRepository> summariesRepositoryProvider,
          Provider<ActivitiesRepository> mActivitiesRepositoryProvider,
          Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.summariesRepositoryProvider = summariesRepositoryProvider;
    this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
    this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
  }

  /**
   * Unlike provideInstance, this does not call injectPresenter, so calling setupView is left to
   * the caller.
   */
  public static ActiveTimeOverviewPresenter create(WorkoutContract.View2 view, SummariesRepository summariesRepository, ActivitiesRepository activitiesRepository, WorkoutSessionRepository workoutSessionRepository
      ) {
    return new ActiveTimeOverviewPresenter(view, summariesRepository, activitiesRepository, workoutSessionRepository);
  }

  public static ActiveTimeOverviewPresenter provideInstance(
      Provider<WorkoutContract.View2> viewProvider, Provider<SummariesRepository> summariesRepositoryProvider, Provider<ActivitiesRepository> activitiesRepositoryProvider, Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider) {
    ActiveTimeOverviewPresenter instance = new ActiveTimeOverviewPresenter(viewProvider.get(), summariesRepositoryProvider.get(), activitiesRepositoryProvider.get(), workoutSessionRepositoryProvider.get());
    // setupView runs only after the constructor has received the view and the repositories.
    ActiveTimeOverviewPresenterMembersInjector.injectPresenter(instance);
    return instance;
  }

  public ActiveTimeOverviewPresenter createPresenter() {
    return provideInstance(viewProvider, summariesRepositoryProvider, mActivitiesRepositoryProvider, workoutSessionRepositoryProvider);
  }

  @Override
  public ActiveTimeOverviewPresenter get() {
    return createPresenter();
  }
}
