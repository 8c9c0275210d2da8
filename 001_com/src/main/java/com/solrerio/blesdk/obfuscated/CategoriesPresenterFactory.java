/*
 * Dagger factory that hands out a new ComplicationsPresenter on each get call, built from a view
 * provider and a category repository provider. get delegates to createPresenterInstance, which
 * passes the stored providers to createPresenterWithProviders. That method reads each provider
 * once, constructs the presenter and passes it to
 * CategoriesPresenterMembersInjector.injectPresenter before returning it.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Builds ComplicationsPresenter and runs bindView on it before handing it out.
 */
public final class CategoriesPresenterFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.ComplicationsPresenter> {

    /**
     * Providers are kept rather than their values, so each get call fetches instances from them
     * again.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.ComplicationsContract.View> viewProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.CategoryRepository> repositoryProvider;

    public CategoriesPresenterFactory(javax.inject.Provider<com.solrerio.blesdk.obfuscated.ComplicationsContract.View> viewProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.CategoryRepository> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.ComplicationsPresenter get() {
        return createPresenterInstance();
    }

    public com.solrerio.blesdk.obfuscated.ComplicationsPresenter createPresenterInstance() {
        return createPresenterWithProviders(
                viewProvider, repositoryProvider);
    }

    /**
     * Builds from ready values and, unlike createPresenterWithProviders, skips the injectPresenter
     * step, so bindView is not run on this result.
     */
    public static com.solrerio.blesdk.obfuscated.ComplicationsPresenter createPresenter(
            com.solrerio.blesdk.obfuscated.ComplicationsContract.View view,
            com.portfolio.platform.data.source.CategoryRepository repository) {
        return new com.solrerio.blesdk.obfuscated.ComplicationsPresenter(
                view, repository);
    }

    public static com.solrerio.blesdk.obfuscated.ComplicationsPresenter createPresenterWithProviders(javax.inject.Provider<com.solrerio.blesdk.obfuscated.ComplicationsContract.View> viewProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.CategoryRepository> repositoryProvider) {
        com.solrerio.blesdk.obfuscated.ComplicationsPresenter categoriesPresenter =
                new com.solrerio.blesdk.obfuscated.ComplicationsPresenter(
                        viewProvider.get(), repositoryProvider.get());
        com.solrerio.blesdk.obfuscated.CategoriesPresenterMembersInjector.injectPresenter(
                categoriesPresenter);
        return categoriesPresenter;
    }
}
