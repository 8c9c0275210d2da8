/*
 * Builds PermissionPresenter objects for dagger from three providers that the constructor only
 * stores. get and providePresenter pull a view, an id list and a SharedPreferencesManager,
 * construct the presenter and run the members injector on it before handing it back. newPresenter
 * takes ready values and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

public final class PermissionPresenterFactory implements dagger.internal.Factory {

    /**
     * Each provider is asked again on every get, so whether two presenters share an id list or a
     * SharedPreferencesManager depends on what the provider returns.
     */
    private javax.inject.Provider<java.util.ArrayList<java.lang.Integer>> idsProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.ItemListContract.View2> viewProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public PermissionPresenterFactory(
            javax.inject.Provider<java.util.ArrayList<java.lang.Integer>> idsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.ItemListContract.View2> viewProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.idsProvider = idsProvider;
        this.viewProvider = viewProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * The parameters are ordered view, ids, preferences, to match the PermissionPresenter
     * constructor, even though the fields are declared in another order.
     */
    public static com.solrerio.blesdk.obfuscated.PermissionPresenter provideInstance(
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.ItemListContract.View2> viewProvider,
            javax.inject.Provider<java.util.ArrayList<java.lang.Integer>> idsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider) {
        // Java evaluates arguments left to right, so the view provider is called first, then the
        // ids, then the preferences.
        com.solrerio.blesdk.obfuscated.PermissionPresenter presenter = new com.solrerio.blesdk.obfuscated.PermissionPresenter(
                viewProvider.get(), idsProvider.get(), sharedPreferencesManagerProvider.get());
        // Only this path calls attach. newPresenter returns an unattached presenter, so its
        // callers must call initPresenter themselves.
        com.solrerio.blesdk.obfuscated.PermissionPresenterMembersInjector.initPresenter(presenter);
        return presenter;
    }

    public static com.solrerio.blesdk.obfuscated.PermissionPresenter newPresenter(
            com.solrerio.blesdk.obfuscated.ItemListContract.View2 view,
            java.util.ArrayList<java.lang.Integer> ids,
            com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager) {
        // No provider is touched here; the caller decides where the three values come from.
        return new com.solrerio.blesdk.obfuscated.PermissionPresenter(view, ids, sharedPreferencesManager);
    }

    /**
     * Builds a new presenter on every call.
     */
    public com.solrerio.blesdk.obfuscated.PermissionPresenter providePresenter() {
        return provideInstance(viewProvider, idsProvider, mSharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        // Returns Object because the class implements the raw Factory type; callers must cast to
        // PermissionPresenter.
        return providePresenter();
    }
}
