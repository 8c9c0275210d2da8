/*
 * Builds HeartRatePresenter instances from nine stored providers. get calls createPresenter, which
 * rearranges the stored providers into the parameter order of provideInstance. provideInstance
 * calls get once on each provider, constructs the presenter, and then runs
 * HeartRatePresenterMembersInjector.initPresenter, which calls attachPresenter. The static create
 * builds a presenter from ready values and skips the attach step. Each get produces a new
 * presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRatePresenterFactory implements Factory {
    /**
     * All nine provider fields, these three and the six below, are assigned only in the
     * constructor. Where they sit in the class has no effect on when they are used.
     */
    private Provider<FitnessDataDao> mFitnessDataDaoProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<WorkoutDao> mWorkoutDaoProvider;

    /**
     * Only constructs the presenter; unlike provideInstance, it does not call attachPresenter.
     */
    public static HeartRatePresenter create(HeartRateDetailContract.HeartRateSummaryView heartRateSummaryView, HeartRateSummaryRepository heartRateSummaryRepository, HeartRateSampleRepository heartRateSampleRepository, UserRepository userRepository, WorkoutSessionRepository workoutSessionRepository, FitnessDataDao fitnessDataDao, WorkoutDao workoutDao, FitnessDatabase fitnessDatabase, AppExecutors appExecutors) {
        return new HeartRatePresenter(heartRateSummaryView, heartRateSummaryRepository, heartRateSampleRepository, userRepository, workoutSessionRepository, fitnessDataDao, workoutDao, fitnessDatabase, appExecutors);
    }

    public static HeartRatePresenter provideInstance(Provider<HeartRateDetailContract.HeartRateSummaryView> viewProvider, Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider, Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider, Provider<FitnessDataDao> fitnessDataDaoProvider, Provider<WorkoutDao> workoutDaoProvider, Provider<FitnessDatabase> fitnessDatabaseProvider, Provider<AppExecutors> appExecutorsProvider) {
        // Each provider is read once, in the constructor's order: view, summary repository, sample
        // repository, user repository, workout session repository, fitness data DAO, workout DAO,
        // fitness database, executors.
        HeartRatePresenter heartRatePresenter = new HeartRatePresenter(viewProvider.get(), heartRateSummaryRepositoryProvider.get(), heartRateSampleRepositoryProvider.get(), userRepositoryProvider.get(), workoutSessionRepositoryProvider.get(), fitnessDataDaoProvider.get(), workoutDaoProvider.get(), fitnessDatabaseProvider.get(), appExecutorsProvider.get());
        // Runs after construction, so attachPresenter acts on a complete presenter.
        HeartRatePresenterMembersInjector.initPresenter(heartRatePresenter);
        return heartRatePresenter;
    }

    public HeartRatePresenter createPresenter() {
        // Maps fields to positions. For example, the user repository arrives as the factory
        // constructor's second argument but goes fourth here. The nine types all differ, so a
        // swapped argument fails to compile.
        return provideInstance(this.viewProvider, this.heartRateSummaryRepositoryProvider, this.heartRateSampleRepositoryProvider, this.mUserRepositoryProvider, this.workoutSessionRepositoryProvider, this.mFitnessDataDaoProvider, this.mWorkoutDaoProvider, this.fitnessDatabaseProvider, this.appExecutorsProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<HeartRateDetailContract.HeartRateSummaryView> viewProvider;

    /**
     * The order here differs from both provideInstance and the presenter constructor: the fitness
     * DAO comes first and the view last. Positional callers must follow this signature.
     */
    public HeartRatePresenterFactory(Provider<FitnessDataDao> mFitnessDataDaoProvider,
            Provider<UserRepository> mUserRepositoryProvider, Provider<WorkoutDao> mWorkoutDaoProvider,
            Provider<AppExecutors> appExecutorsProvider, Provider<FitnessDatabase> fitnessDatabaseProvider,
            Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider,
            Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider,
            Provider<HeartRateDetailContract.HeartRateSummaryView> viewProvider) {
        this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mWorkoutDaoProvider = mWorkoutDaoProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.fitnessDatabaseProvider = fitnessDatabaseProvider;
        this.heartRateSampleRepositoryProvider = heartRateSampleRepositoryProvider;
        this.heartRateSummaryRepositoryProvider = heartRateSummaryRepositoryProvider;
        this.workoutSessionRepositoryProvider = workoutSessionRepositoryProvider;
        this.viewProvider = viewProvider;
    }
}
