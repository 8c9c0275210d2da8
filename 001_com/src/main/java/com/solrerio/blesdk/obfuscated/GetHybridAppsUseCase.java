/*
 * Builds the installed-app list for the hybrid notification screen, with each app marked by its
 * saved filter state. run reads every app filter stored for one device family and walks the
 * installed apps returned by AppHelper, leaving out the host package. An app is marked selected
 * when a filter's type equals its identifier, and that filter's row id and hour are copied into
 * it. The wrapped apps are sorted by title and returned in a ResponseValue. The context given to
 * the constructor is the only state kept between calls.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.InstalledApp;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class GetHybridAppsUseCase extends UseCase<UseCase.RequestValues, GetHybridAppsUseCase.ResponseValue, UseCase.UseCaseError> {
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    private final Context mContext;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<AppWrapper> apps;

        public ResponseValue(List<AppWrapper> apps) {
            // A null list throws at once, so getApps never returns null.
            Intrinsics.checkNotNullParameter(apps, "apps");
            this.apps = apps;
        }

        public final List<AppWrapper> getApps() {
            return this.apps;
        }
    }

    static {
        TAG = GetApp.class.getSimpleName();
    }

    public GetHybridAppsUseCase(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.mContext = context;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Object run(UseCase.RequestValues requestValues, Continuation<? super Object> continuation) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        local.d(tag, "executeUseCase GetHybridApps");
        // The filters are loaded once per run, before the loop, so each installed app is matched
        // against the same in-memory list.
        List<AppFilter> allAppFilters = ProviderManager.Companion.getInstance().getAppFilterProvider().getAllAppFilters(MFDeviceFamily.DEVICE_FAMILY_SAM.getValue());
        LinkedList<AppWrapper> linkedList = new LinkedList<>();
        for (AppHelper.AppInfo appInfo : AppHelper.INSTANCE.getAllApps(this.mContext)) {
            // Skip this app itself
            if (TextUtils.isEmpty(appInfo.getIdentifier()) || !StringsKt.equals(appInfo.getIdentifier(), this.mContext.getPackageName(), true)) {
                // Each app starts unselected. Only a matching filter below changes that, so an app
                // with no filter keeps the hand group InstalledApp starts with.
                InstalledApp installedApp = new InstalledApp(appInfo.getIdentifier(), appInfo.getTitle(), false);
                // The break lets the first filter whose type matches win, and later filters of the
                // same type are ignored. This match is exact and case-sensitive, unlike the
                // package-name test above.
                for (AppFilter appFilter : allAppFilters) {
                    Intrinsics.checkNotNullExpressionValue(appFilter, "appFilter");
                    if (Intrinsics.areEqual(appFilter.getType(), installedApp.getIdentifier())) {
                        installedApp.setSelected(true);
                        installedApp.setDbRowId(appFilter.getDbRowId());
                        // The filter's hour becomes the app's hand group. The fragment later
                        // compares this with the presenter's hand group to decide whether to ask
                        // before reassigning the app.
                        installedApp.setCurrentHandGroup(appFilter.getHour());
                        break;
                    }
                }
                AppWrapper appWrapper = new AppWrapper();
                appWrapper.setInstalledApp(installedApp);
                appWrapper.setUri(appInfo.getUri());
                // Copied after the match loop, so the wrapper carries the filter's hour when a
                // filter matched.
                appWrapper.setCurrentHandGroup(installedApp.getCurrentHandGroup());
                linkedList.add(appWrapper);
            }
        }
        // Sorted by title in place before the list is returned.
        linkedList.sort(Comparator.comparing(wrapper -> wrapper.getInstalledApp().getTitle(), Comparator.nullsFirst(Comparator.naturalOrder())));
        // The sort above uses String natural order, which is case-sensitive, with null titles
        // first: titles "Zoom", null, "alarm" end up as null, "Zoom", "alarm".
        return new ResponseValue(linkedList);
    }
}
