/*
 * Wraps the UAppSystemVersionRepositoryModule provider method as a Dagger Factory. get() goes
 * through provideInstance to proxyProvideUserLocalDataSource. That method calls the module's
 * method and passes the result through Preconditions.checkNotNull before returning it, so a null
 * result fails there with the given message. The module method constructs a new object on each
 * call, so each get() yields a separate data source.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory implements Factory<UAppSystemVersionDataSource> {
	/**
	 * Every get() invokes the provider method on this same module instance.
	 */
	private final UAppSystemVersionRepositoryModule module;

	public UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory(UAppSystemVersionRepositoryModule module) {
		this.module = module;
	}

	@Override
	public UAppSystemVersionDataSource get() {
		return provideInstance(module);
	}

	/**
	 * The returned factory holds the module it was given and does not call it until get() runs.
	 */
	public static UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory create(UAppSystemVersionRepositoryModule module) {
		return new UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory(module);
	}

	public static UAppSystemVersionDataSource provideInstance(UAppSystemVersionRepositoryModule module) {
		return proxyProvideUserLocalDataSource(module);
	}

	public static com.portfolio.platform.data.source.UAppSystemVersionDataSource proxyProvideUserLocalDataSource(UAppSystemVersionRepositoryModule instance) {
		// The module result passes through Preconditions.e together with a message saying that a
		// non-@Nullable @Provides method must not return null.
		return Preconditions.checkNotNull(instance.provideUserLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
