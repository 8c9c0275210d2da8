/*
 * Turns a list of app wrappers into notification filters for the apps the device can handle. An
 * app is kept when it is selected, or when the all-apps flag is set. It must also pass the SDK
 * support check and have an identifier equal to the package name of an AApplicationName constant.
 * That constant's fields fill the FNotification inside the filter. Input and output are logged,
 * and output order follows input order.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter;
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj;
import com.evlaria.frameworks.buttonservice.model.notification.FNotification;
import com.portfolio.platform.data.model.InstalledApp;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import java.util.ArrayList;
import java.util.List;

public final class AppFilterUtils {

    /**
     * Default-argument bridge: when bit 1 of the mask is set, the all-apps flag falls back to
     * false, so only selected apps are converted.
     */
    public static /* synthetic */ List toAppNotificationFilter$default(List list, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return toAppNotificationFilter(list, z);
    }

    public static final List<AppNotificationFilter> toAppNotificationFilter(List<AppWrapper> list, boolean z) {
        Intrinsics.checkParameterIsNotNull(list, "$this$toAppNotificationFilter");
        // identifier followed by selection state, for logging only
        List<String> inputList = new ArrayList<>();
        for (AppWrapper appWrapper : list) {
            InstalledApp installedApp = appWrapper.getInstalledApp();
            if (installedApp != null) {
                // The selected state is appended straight after the identifier with no separator,
                // so a selected identifier X is logged as Xtrue.
                inputList.add(installedApp.getIdentifier() + installedApp.isSelected());
            }
        }
        FLogger.INSTANCE.getLocal().d("NotificationExtension", "toAppNotificationFilter(), inputAppWrapper = " + inputList + ", isAllAppEnabled=" + z);
        ArrayList<AppNotificationFilter> arrayList = new ArrayList<>();
        for (AppWrapper appWrapper : list) {
            // Reset for every wrapper so a filter from the previous app is never added again;
            // wrappers with no installed app leave it null and are skipped.
            AppNotificationFilter appNotificationFilter = null;
            InstalledApp installedApp = appWrapper.getInstalledApp();
            if (installedApp != null) {
                String identifier = installedApp.getIdentifier();
                Boolean isSelected = installedApp.isSelected();
                // A null selection flag fails this not-null check instead of being treated as
                // unselected.
                Intrinsics.checkExpressionValueIsNotNull(isSelected, "installedApp.isSelected");
                // Unselected apps are dropped unless the all-apps flag is true, in which case
                // every wrapper with an installed app is considered.
                if (!isSelected.booleanValue()) {
                    if (!z) {
                        continue;
                    }
                }
                boolean isPackageNameSupportedBySDK = DianaNotificationObj.AApplicationName.Companion.isPackageNameSupportedBySDK(identifier);
                if (isPackageNameSupportedBySDK) {
                    DianaNotificationObj.AApplicationName aApplicationName = null;
                    for (DianaNotificationObj.AApplicationName applicationName : DianaNotificationObj.AApplicationName.values()) {
                        if (Intrinsics.areEqual(applicationName.getPackageName(), identifier)) {
                            aApplicationName = applicationName;
                            break;
                        }
                    }
                    if (aApplicationName != null) {
                        appNotificationFilter = new AppNotificationFilter(new FNotification(aApplicationName.getAppName(), aApplicationName.getBundleCrc(), aApplicationName.getGroupId(), aApplicationName.getPackageName(), aApplicationName.getIconResourceId(), aApplicationName.getIconFwPath(), aApplicationName.getNotificationType()));
                    }
                }
            }
            if (appNotificationFilter != null) {
                arrayList.add(appNotificationFilter);
            }
        }
        FLogger.INSTANCE.getLocal().d("NotificationExtension", "toAppNotificationFilter(), output = " + ((List) arrayList));
        return arrayList;
    }
}
