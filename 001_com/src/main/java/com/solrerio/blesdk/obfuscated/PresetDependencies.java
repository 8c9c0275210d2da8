/*
 * Bundles six collaborators: the preferences manager, the user repository, the hybrid preset DAO,
 * the device DAO, the notifications repository and the app object. Each is checked for null once
 * at construction and kept in a private final field. ProvidePresetDataFactory gets the bundle
 * through a Provider and passes it to AppModule.provideMigrationHelper.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;

public final class PresetDependencies {

    public static final Companion Companion = new Companion(null);
    private final SharedPreferencesManager sharedPrefs;
    private final UserRepository mUserRepository;
    private final HybridPresetDao mHybridPresetDao;
    private final DeviceDao mDeviceDao;
    private final NotificationsRepository notificationsRepository;
    private final PortfolioApp mApp;

    public PresetDependencies(SharedPreferencesManager mSharedPrefs, UserRepository mUserRepository, HybridPresetDao mHybridPresetDao, DeviceDao mDeviceDao, NotificationsRepository mNotificationsRepository, PortfolioApp mApp) {
        // Each check throws at once, naming the parameter, so no field is ever left null; the
        // checks run in parameter order, so the first null argument is the one reported.
        Intrinsics.checkParameterIsNotNull(mSharedPrefs, "mSharedPrefs");
        Intrinsics.checkParameterIsNotNull(mUserRepository, "mUserRepository");
        Intrinsics.checkParameterIsNotNull(mHybridPresetDao, "mHybridPresetDao");
        Intrinsics.checkParameterIsNotNull(mDeviceDao, "mDeviceDao");
        Intrinsics.checkParameterIsNotNull(mNotificationsRepository, "mNotificationsRepository");
        Intrinsics.checkParameterIsNotNull(mApp, "mApp");

        this.sharedPrefs = mSharedPrefs;
        this.mUserRepository = mUserRepository;
        this.mHybridPresetDao = mHybridPresetDao;
        this.mDeviceDao = mDeviceDao;
        this.notificationsRepository = mNotificationsRepository;
        this.mApp = mApp;
    }


    /**
     * Stateless companion. Its public constructor that takes a DefaultConstructorMarker only
     * delegates to the private one, and the single instance sits in the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
