/*
 * Keeps an injected LocationSource and turns a location error state into a user notification that
 * opens the matching system settings screen. A members injector assigns locationSource after the
 * service is built, so getLocationSource works only once injection has run.
 * sendLocationErrorNotification logs the state, builds an Intent and text for that state, wraps
 * the Intent in a PendingIntent and passes both to NotificationHelper with the brand name as
 * title. Lifecycle status reporting comes from ManagedService.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.data.LocationSource;

public abstract class BaseLocationService extends ManagedService {

    /**
     * Kotlin-style companion whose only method exposes TAG to code outside the class hierarchy.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    protected static final String TAG;
    /**
     * Public so that injectors in this package can assign it; it is null until injection.
     */
    public LocationSource locationSource;

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return BaseLocationService.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // TAG is the simple name of BaseLocationService itself, not of a subclass, because this
        // static block sets it once for the class.
        TAG = BaseLocationService.class.getSimpleName();
    }

    public final LocationSource getLocationSource() {
        LocationSource locationSource = this.locationSource;
        if (locationSource != null) {
            return locationSource;
        }
        // Raises Kotlin's UninitializedPropertyAccessException, naming "mLocationSource", when no
        // injector has set the field yet.
        Intrinsics.throwUninitializedPropertyAccessException("mLocationSource");
        return locationSource;
    }

    public final void sendLocationErrorNotification(LocationSource.ErrorState errorState) {
        Intrinsics.checkParameterIsNotNull(errorState, "errorState");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String s = TAG;
        Intrinsics.checkExpressionValueIsNotNull(s, "TAG");
        local.d(s, "sendNotificationWeather, errorState=" + errorState);
        String str = "";
        Intent intent = new Intent();
        // Permission off: the intent opens this app's details page in system settings, found
        // through a package: URI built from the application's package name, where the user can
        // grant the permission.
        if (errorState == LocationSource.ErrorState.LOCATION_PERMISSION_OFF) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", PortfolioApp.Companion.getInstance().getPackageName(), (String) null));
            str = LanguageHelper.getString(getApplicationContext(), R.string.mapping_alertText_LocationPermissionsAreRequiredForLocation);
            Intrinsics.checkExpressionValueIsNotNull(str, "LanguageHelper.getString\u2026esAreRequiredForLocation)");
        } else if (errorState == LocationSource.ErrorState.LOCATION_SERVICE_OFF) {
            // Location service off: the intent opens the system location settings and needs no
            // data URI. Both branches load the same string resource as the text. Any other state
            // leaves the intent without an action and the text as it was set above.
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            str = LanguageHelper.getString(getApplicationContext(), R.string.mapping_alertText_LocationPermissionsAreRequiredForLocation);
            Intrinsics.checkExpressionValueIsNotNull(str, "LanguageHelper.getString\u2026esAreRequiredForLocation)");
        }
        // Request code 0 and flag 134217728, which is PendingIntent.FLAG_UPDATE_CURRENT, so a
        // matching existing PendingIntent is updated rather than a second one being created.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 134217728);
        NotificationHelper.Companion notificationHelper = NotificationHelper.Companion;
        String string = PortfolioApp.Companion.getInstance().getString(R.string.brand_name);
        Intrinsics.checkExpressionValueIsNotNull(string, "PortfolioApp.instance.ge\u2026ring(R.string.brand_name)");
        Intrinsics.checkExpressionValueIsNotNull(activity, "pendingIntent");
        // Posts the notification with this service as context, the brand name as title and the
        // text chosen above as body.
        notificationHelper.showNotification(this, 8, string, str, activity, null);
    }
}
