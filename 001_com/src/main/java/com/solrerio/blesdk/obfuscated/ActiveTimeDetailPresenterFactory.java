/*
 * Builds ActiveTimeDetailPresenter instances for Dagger. Each request resolves all nine stored
 * providers with get() and passes them to the presenter constructor in parameter order. The new
 * presenter is then handed to ActiveTimeDetailPresenterMembersInjector.startPresenter before it is
 * returned. newInstance builds from ready values instead and skips that member-injection step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance between requests, so each get() call builds and starts a fresh presenter;
 * callers that need one shared presenter must hold on to it themselves.
 */
public final class ActiveTimeDetailPresenterFactory implements Factory<ActiveTimeDetailPresenter> {
    private Provider<ActiveTimeDetailContract.View2> viewProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<ActivitiesRepository> mActivitiesRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<FitnessDataDao> mFitnessDataDaoProvider;
    private Provider<WorkoutDao> mWorkoutDaoProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<AppExecutors> appExecutorsProvider;

    /**
     * Only stores the providers; nothing is resolved until a presenter is requested, so
     * dependencies are looked up anew for every presenter.
     */
    public ActiveTimeDetailPresenterFactory(Provider<ActiveTimeDetailContract.View2> provider, Provider<SummariesRepository> provider2, Provider<ActivitiesRepository> provider3, Provider<UserRepository> provider4, Provider<WorkoutSessionRepository> provider5, Provider<FitnessDataDao> provider6, Provider<WorkoutDao> provider7, Provider<FitnessDatabase> provider8, Provider<AppExecutors> provider9) {
        this.viewProvider = provider;
        this.summariesRepositoryProvider = provider2;
        this.mActivitiesRepositoryProvider = provider3;
        this.mUserRepositoryProvider = provider4;
        this.workoutSessionRepositoryProvider = provider5;
        this.mFitnessDataDaoProvider = provider6;
        this.mWorkoutDaoProvider = provider7;
        this.fitnessDatabaseProvider = provider8;
        this.appExecutorsProvider = provider9;
    }

    /**
     * Plain construction from already-resolved dependencies; unlike provideInstance it does not
     * call startPresenter, so attachView is never run on a presenter made here.
     */
    public static ActiveTimeDetailPresenter newInstance(ActiveTimeDetailContract.View2 view, SummariesRepository summariesRepository, ActivitiesRepository activitiesRepository, UserRepository userRepository, WorkoutSessionRepository workoutSessionRepository, FitnessDataDao fitnessDataDao, WorkoutDao workoutDao, FitnessDatabase fitnessDatabase, AppExecutors appExecutors) {
        return new ActiveTimeDetailPresenter(view, summariesRepository, activitiesRepository, userRepository, workoutSessionRepository, fitnessDataDao, workoutDao, fitnessDatabase, appExecutors);
    }

    /**
     * Each provider is resolved once per call, in parameter order; a provider that throws aborts
     * creation before any presenter exists.
     */
    public static ActiveTimeDetailPresenter provideInstance(Provider<ActiveTimeDetailContract.View2> provider, Provider<SummariesRepository> provider2, Provider<ActivitiesRepository> provider3, Provider<UserRepository> provider4, Provider<WorkoutSessionRepository> provider5, Provider<FitnessDataDao> provider6, Provider<WorkoutDao> provider7, Provider<FitnessDatabase> provider8, Provider<AppExecutors> provider9) {
        ActiveTimeDetailPresenter presenter = new ActiveTimeDetailPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
        // Runs only after the constructor has returned, so attachView is called on a fully built
        // presenter.
        ActiveTimeDetailPresenterMembersInjector.startPresenter(presenter);
        return presenter;
    }

    /**
     * Delegates with the stored providers; get() below is the Factory entry point that reaches
     * here.
     */
    public ActiveTimeDetailPresenter getInstance() {
        return provideInstance(viewProvider, summariesRepositoryProvider, mActivitiesRepositoryProvider, mUserRepositoryProvider, workoutSessionRepositoryProvider, mFitnessDataDaoProvider, mWorkoutDaoProvider, fitnessDatabaseProvider, appExecutorsProvider);
    }

    @Override
    public ActiveTimeDetailPresenter get() {
        return getInstance();
    }

}
