/*
 * Fills a DianaCustomizeEditFragment's four injectable fields: the theme presenter, watch-apps
 * presenter, complications presenter and view model factory. injectMembers forwards to
 * injectFields. injectFields takes one value from each provider and writes it through a static
 * setter that assigns the matching public field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizeFragmentInjector implements MembersInjector<DianaCustomizeEditFragment> {
    private Provider<CustomizeThemePresenter> mThemePresenterProvider;
    private Provider<ComplicationsPresenter> mComplicationsPresenterProvider;
    private Provider<WatchAppsPresenter> mWatchAppsPresenterProvider;
    private Provider<ViewModelFactory> mViewModelFactoryProvider;

    /**
     * Only stores the providers; values are fetched when injectFields runs.
     */
    public CustomizeFragmentInjector(Provider<CustomizeThemePresenter> mThemePresenterProvider,
            Provider<ComplicationsPresenter> mComplicationsPresenterProvider,
            Provider<WatchAppsPresenter> mWatchAppsPresenterProvider,
            Provider<ViewModelFactory> mViewModelFactoryProvider) {
        this.mThemePresenterProvider = mThemePresenterProvider;
        this.mComplicationsPresenterProvider = mComplicationsPresenterProvider;
        this.mWatchAppsPresenterProvider = mWatchAppsPresenterProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DianaCustomizeEditFragment dianaCustomizeEditFragment) {
        injectFields(dianaCustomizeEditFragment);
    }

    /**
     * Assigns the fragment's viewModelFactory field, replacing any value already there.
     */
    public static void injectPresetRepository(DianaCustomizeEditFragment dianaCustomizeEditFragment, ViewModelFactory viewModelFactory) {
        dianaCustomizeEditFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectPresenter(DianaCustomizeEditFragment dianaCustomizeEditFragment, CustomizeThemePresenter themePresenter) {
        dianaCustomizeEditFragment.themePresenter = themePresenter;
    }

    /**
     * Order of writes: theme presenter, watch-apps presenter, complications presenter, then view
     * model factory. Each provider is queried exactly once per call, so calling injectFields again
     * replaces every field with fresh provider values.
     */
    public void injectFields(DianaCustomizeEditFragment dianaCustomizeEditFragment) {
        injectPresenter(dianaCustomizeEditFragment, this.mThemePresenterProvider.get());
        injectWatchAppPresenter(dianaCustomizeEditFragment, this.mWatchAppsPresenterProvider.get());
        // injectWatchAppRepository receives the complications presenter and stores it in
        // complicationsPresenter.
        injectWatchAppRepository(dianaCustomizeEditFragment, this.mComplicationsPresenterProvider.get());
        injectPresetRepository(dianaCustomizeEditFragment, this.mViewModelFactoryProvider.get());
    }

    public static void injectWatchAppRepository(DianaCustomizeEditFragment dianaCustomizeEditFragment, ComplicationsPresenter complicationsPresenter) {
        dianaCustomizeEditFragment.complicationsPresenter = complicationsPresenter;
    }

    /**
     * Assigns the watchAppsPresenter field directly.
     */
    public static void injectWatchAppPresenter(DianaCustomizeEditFragment dianaCustomizeEditFragment, WatchAppsPresenter watchAppsPresenter) {
        dianaCustomizeEditFragment.watchAppsPresenter = watchAppsPresenter;
    }
}
