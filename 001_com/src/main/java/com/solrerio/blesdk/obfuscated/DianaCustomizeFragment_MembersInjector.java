/*
 * Despite its class name, it injects into HomeFragment: it holds seven presenter providers, and
 * injectMembers takes one instance from each and writes it into the matching HomeFragment field
 * through the static inject methods. Fields are filled in a fixed order: dashboard, Diana
 * customize, hybrid customize, profile, alerts, hybrid alerts, firmware update. Each provider is
 * queried once per injectMembers call, and whether that yields a new instance depends on the
 * provider.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so the Object overload is the interface method that
 * callers reach.
 */
public final class DianaCustomizeFragment_MembersInjector implements MembersInjector {
    /**
     * Assigned only in the constructor in this class and read on every injectMembers call.
     */
    private Provider<HomeDashboardPresenter> homeDashboardPresenterProvider;
    private Provider<HomeDianaCustomizePresenter> homeDianaCustomizePresenterProvider;
    private Provider<HomeHybridCustomizePresenter> homeHybridCustomizePresenterProvider;
    private Provider<HomeProfilePresenter> homeProfilePresenterProvider;
    private Provider<HomeAlertsPresenter> homeAlertsPresenterProvider;
    private Provider<HomeAlertsHybridPresenter> homeAlertsHybridPresenterProvider;
    private Provider<HomeUpdateFirmwarePresenter> homeUpdateFirmwarePresenterProvider;

    public DianaCustomizeFragment_MembersInjector(Provider<HomeDashboardPresenter> homeDashboardPresenterProvider,
            Provider<HomeDianaCustomizePresenter> homeDianaCustomizePresenterProvider,
            Provider<HomeHybridCustomizePresenter> homeHybridCustomizePresenterProvider,
            Provider<HomeProfilePresenter> homeProfilePresenterProvider,
            Provider<HomeAlertsPresenter> homeAlertsPresenterProvider,
            Provider<HomeAlertsHybridPresenter> homeAlertsHybridPresenterProvider,
            Provider<HomeUpdateFirmwarePresenter> homeUpdateFirmwarePresenterProvider) {
        this.homeDashboardPresenterProvider = homeDashboardPresenterProvider;
        this.homeDianaCustomizePresenterProvider = homeDianaCustomizePresenterProvider;
        this.homeHybridCustomizePresenterProvider = homeHybridCustomizePresenterProvider;
        this.homeProfilePresenterProvider = homeProfilePresenterProvider;
        this.homeAlertsPresenterProvider = homeAlertsPresenterProvider;
        this.homeAlertsHybridPresenterProvider = homeAlertsHybridPresenterProvider;
        this.homeUpdateFirmwarePresenterProvider = homeUpdateFirmwarePresenterProvider;
    }

    /**
     * Each static setter writes one field directly and needs no provider, so a caller can set a
     * single field.
     */
    public static void injectHomeAlertsPresenter(HomeFragment homeFragment, HomeAlertsPresenter homeAlertsPresenter) {
        homeFragment.homeAlertsPresenter = homeAlertsPresenter;
    }

    public static void injectHomeAlertsHybridPresenter(HomeFragment homeFragment, HomeAlertsHybridPresenter homeAlertsHybridPresenter) {
        homeFragment.homeAlertsHybridPresenter = homeAlertsHybridPresenter;
    }

    public static void injectHomeDianaCustomizePresenter(HomeFragment homeFragment, HomeDianaCustomizePresenter homeDianaCustomizePresenter) {
        homeFragment.homeDianaCustomizePresenter = homeDianaCustomizePresenter;
    }

    public static void injectHomeHybridCustomizePresenter(HomeFragment homeFragment, HomeHybridCustomizePresenter homeHybridCustomizePresenter) {
        homeFragment.homeHybridCustomizePresenter = homeHybridCustomizePresenter;
    }

    public static void injectHomeDashboardPresenter(HomeFragment homeFragment, HomeDashboardPresenter homeDashboardPresenter) {
        homeFragment.homeDashboardPresenter = homeDashboardPresenter;
    }

    public static void injectHomeUpdateFirmwarePresenter(HomeFragment homeFragment, HomeUpdateFirmwarePresenter homeUpdateFirmwarePresenter) {
        homeFragment.homeUpdateFirmwarePresenter = homeUpdateFirmwarePresenter;
    }

    public static void injectHomeProfilePresenter(HomeFragment homeFragment, HomeProfilePresenter homeProfilePresenter) {
        homeFragment.homeProfilePresenter = homeProfilePresenter;
    }

    /**
     * Each assignment follows its own get(), so if a provider throws, the fields before it stay
     * set and the later ones are left untouched.
     */
    public void injectMembers(HomeFragment homeFragment) {
        injectHomeDashboardPresenter(homeFragment, this.homeDashboardPresenterProvider.get());
        injectHomeDianaCustomizePresenter(homeFragment, this.homeDianaCustomizePresenterProvider.get());
        injectHomeHybridCustomizePresenter(homeFragment, this.homeHybridCustomizePresenterProvider.get());
        injectHomeProfilePresenter(homeFragment, this.homeProfilePresenterProvider.get());
        injectHomeAlertsPresenter(homeFragment, this.homeAlertsPresenterProvider.get());
        injectHomeAlertsHybridPresenter(homeFragment, this.homeAlertsHybridPresenterProvider.get());
        injectHomeUpdateFirmwarePresenter(homeFragment, this.homeUpdateFirmwarePresenterProvider.get());
    }

    /**
     * Casts to HomeFragment, so any other type throws ClassCastException. A null passes the cast,
     * queries the first provider, then fails with NullPointerException at the first field write.
     */
    @Override
    public void injectMembers(Object o) {
        injectMembers((HomeFragment) o);
    }
}
