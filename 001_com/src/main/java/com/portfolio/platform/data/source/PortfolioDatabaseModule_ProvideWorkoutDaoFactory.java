/*
 * Provides a WorkoutDao by passing a FitnessDatabase from its provider to
 * PortfolioDatabaseModule.provideWorkoutDao. WorkoutDao comes from the diana workout package but
 * is obtained from the fitness database here, so that database must be available before any
 * workout DAO can be built.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideWorkoutDaoFactory implements Factory<WorkoutDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<FitnessDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideWorkoutDaoFactory(PortfolioDatabaseModule module,
      Provider<FitnessDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WorkoutDao get() {
    return provideInstance(module, dbProvider);
  }

  public static WorkoutDao provideInstance(PortfolioDatabaseModule module,
      Provider<FitnessDatabase> dbProvider) {
    // The static path takes explicit arguments, so a caller with its own module and provider gets
    // the same result as get.
    return proxyProvideWorkoutDao(module, dbProvider.get());
  }

  public static WorkoutDao proxyProvideWorkoutDao(PortfolioDatabaseModule instance,
      FitnessDatabase db) {
    // A null result from provideWorkoutDao throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWorkoutDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideWorkoutDaoFactory create(
      PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideWorkoutDaoFactory(module, dbProvider);
  }
}
