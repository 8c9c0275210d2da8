/*
 * Dagger factory building a new SearchRingPhonePresenter from the view provider on each get call.
 * The provider is read once and the presenter constructed. The presenter then goes through
 * SearchRingPhonePresenterMembersInjector.injectPresenter, which calls attach, before it is
 * returned.
 */
package com.solrerio.blesdk.obfuscated;

public final class SearchRingPhonePresenterFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter> {

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View> viewProvider;

    public SearchRingPhonePresenterFactory(
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View> viewProvider) {
        // The presenter needs only the view, so this factory holds a single provider.
        this.viewProvider = viewProvider;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter get() {
        return createPresenterInstance();
    }

    public com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter createPresenterInstance() {
        return createPresenterWithInjection(viewProvider);
    }

    /**
     * Constructs from an existing view without the attach step that createPresenterWithInjection
     * performs.
     */
    public static com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter createPresenter(com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View view) {
        return new com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter(view);
    }

    public static com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter createPresenterWithInjection(javax.inject.Provider<com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View> viewProvider) {
        com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter searchRingPhonePresenter = new com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter(viewProvider.get());
        com.solrerio.blesdk.obfuscated.SearchRingPhonePresenterMembersInjector.injectPresenter(searchRingPhonePresenter);
        return searchRingPhonePresenter;
    }
}
