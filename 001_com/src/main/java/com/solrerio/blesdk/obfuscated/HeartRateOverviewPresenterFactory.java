/*
 * Dagger factory for HeartRateOverviewDayPresenter. Each get() builds a new presenter from the day
 * view and the heart rate sample and workout session repositories, then runs member injection,
 * which calls setupPresenter. proxyProvideInstance instead takes values that are already resolved
 * and skips that injection step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateOverviewPresenterFactory implements Factory<HeartRateOverviewDayPresenter> {
    private Provider<HeartRateOverviewDayContract.View> viewProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;

    /**
     * Leaves all three providers null. Only the three-provider constructor sets them for get().
     */
    public HeartRateOverviewPresenterFactory() {
    }

    public HeartRateOverviewPresenterFactory(Provider<HeartRateOverviewDayContract.View> viewProvider, Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider, Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.heartRateSampleRepositoryProvider = heartRateSampleRepositoryProvider;
        this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
    }

    /**
     * Member injection runs right after construction, so the presenter is set up before any caller
     * receives it.
     */
    public static HeartRateOverviewDayPresenter provideInstance(Provider<HeartRateOverviewDayContract.View> provider, Provider<HeartRateSampleRepository> provider2, Provider<WorkoutSessionRepository> provider3) {
        HeartRateOverviewDayPresenter presenter = new HeartRateOverviewDayPresenter(provider.get(), provider2.get(), provider3.get());
        HeartRateOverviewPresenterMembersInjector.injectPresenterFields(presenter);
        return presenter;
    }

    /**
     * Builds the presenter directly from resolved values and does not call setupPresenter.
     */
    public static HeartRateOverviewDayPresenter proxyProvideInstance(HeartRateOverviewDayContract.View view, HeartRateSampleRepository heartRateSampleRepository, WorkoutSessionRepository workoutSessionRepository) {
        return new HeartRateOverviewDayPresenter(view, heartRateSampleRepository, workoutSessionRepository);
    }

    @Override
    public HeartRateOverviewDayPresenter get() {
        return provideInstance(viewProvider, heartRateSampleRepositoryProvider, workoutSessionRepositoryProvider);
    }
}
