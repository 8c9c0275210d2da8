package com.solrerio.blesdk.obfuscated;

/**
 * Builds CategoriesPresenter and runs bindView on it before handing it out.
 */
public final class CategoriesPresenterFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.CategoriesPresenter> {

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.ComplicationsContract.View> viewProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.CategoryRepository> repositoryProvider;

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.CategoriesPresenter get() {
        return createPresenterInstance();
    }

    public com.solrerio.blesdk.obfuscated.CategoriesPresenter createPresenterInstance() {
        return createPresenterWithProviders(
                viewProvider, repositoryProvider);
    }

    /**
     * Only constructs the presenter. It skips the bindView step that createPresenterWithProviders
     * performs.
     */
    public static com.solrerio.blesdk.obfuscated.CategoriesPresenter createPresenter(
            com.solrerio.blesdk.obfuscated.ComplicationsContract.View view,
            com.portfolio.platform.data.source.CategoryRepository repository) {
        return new com.solrerio.blesdk.obfuscated.CategoriesPresenter(
                view, repository);
    }

    public static com.solrerio.blesdk.obfuscated.CategoriesPresenter createPresenterWithProviders(javax.inject.Provider<com.solrerio.blesdk.obfuscated.ComplicationsContract.View> viewProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.CategoryRepository> repositoryProvider) {
        // Each provider is read once per presenter.
        com.solrerio.blesdk.obfuscated.CategoriesPresenter categoriesPresenter =
                new com.solrerio.blesdk.obfuscated.CategoriesPresenter(
                        viewProvider.get(), repositoryProvider.get());
        // bindView runs only after the constructor has returned.
        com.solrerio.blesdk.obfuscated.CategoriesPresenterMembersInjector.injectPresenter(
                categoriesPresenter);
        return categoriesPresenter;
    }
}
