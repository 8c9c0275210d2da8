/*
 * Persists a user's per-app notification choices. executeUseCase splits the given AppWrappers by
 * the selected flag of their InstalledApp, deletes filters for the unselected ones, saves filters
 * for the selected ones and reports success through the callback. Both steps turn each wrapper
 * into an AppFilter whose hour is the wrapper's current hand group and whose type is the app
 * identifier. Each step sends its whole batch to NotificationsRepository in one call. A wrapper
 * with no InstalledApp, or an unselected one lacking a row id or identifier, throws
 * NullPointerException before the repository is called, so nothing is written.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.InstalledApp;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class SaveAppFiltersUseCase extends ScheduledUseCase {

    public static final SaveAppFiltersUseCase.Companion COMPANION = new SaveAppFiltersUseCase.Companion();

    /**
     * Log tag shared by the save, remove and completion messages.
     */
    private static final String TAG = SaveAppFiltersUseCase.class.getSimpleName();

    private final NotificationsRepository notificationsRepository;

    public SaveAppFiltersUseCase(NotificationsRepository notificationsRepository) {
        // Guava's checkNotNull throws a NullPointerException with this message when the repository
        // is null, so construction fails at once instead of at the first execution.
        Object checkedRepository = Preconditions.checkNotNull(notificationsRepository, "notificationsRepository cannot be null!", new Object[0]);
        this.notificationsRepository = (NotificationsRepository) checkedRepository;
    }

    /**
     * An empty list returns without calling the repository. Each wrapper becomes an AppFilter
     * marked with the Diana device family. Example: a wrapper for identifier com.example.mail with
     * hand group 3 becomes a filter of hour 3 and type com.example.mail and is logged as Saved:
     * App name = com.example.mail, hour = 3.
     */
    private final void saveAppFilters(List<AppWrapper> list) {
        if (!list.isEmpty()) {
            List arrayList = new ArrayList();
            for (AppWrapper appWrapper : list) {
                AppFilter appFilter = new AppFilter();
                appFilter.setHour(appWrapper.getCurrentHandGroup());
                InstalledApp installedApp = appWrapper.getInstalledApp();
                // A null InstalledApp would leave the type null, but executeUseCase already throws
                // for such wrappers before this runs.
                appFilter.setType(installedApp != null ? installedApp.getIdentifier() : null);
                appFilter.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String str = TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("Saved: App name = ");
                InstalledApp installedApp2 = appWrapper.getInstalledApp();
                sb.append(installedApp2 != null ? installedApp2.getIdentifier() : null);
                sb.append(", hour = ");
                sb.append(appWrapper.getCurrentHandGroup());
                local.d(str, sb.toString());
                arrayList.add(appFilter);
            }
            // All filters go to the repository in a single call after the loop.
            this.notificationsRepository.saveListAppFilters(arrayList);
        }
    }

    /**
     * Deletion carries the stored row id, so every unselected wrapper must have an InstalledApp
     * with a non-null row id and identifier. Otherwise a NullPointerException is thrown before the
     * repository call, and no filter in the batch is removed. An empty list returns without
     * touching the repository.
     */
    private final void removeListAppFilter(List<AppWrapper> list) {
        if (!list.isEmpty()) {
            List arrayList = new ArrayList();
            for (AppWrapper appWrapper : list) {
                AppFilter appFilter = new AppFilter();
                InstalledApp installedApp = appWrapper.getInstalledApp();
                // Used only to put the row id into the log message.
                Integer num = null;
                Integer dbRowId = installedApp != null ? installedApp.getDbRowId() : null;
                if (dbRowId != null) {
                    appFilter.setDbRowId(dbRowId);
                    appFilter.setHour(appWrapper.getCurrentHandGroup());
                    InstalledApp installedApp2 = appWrapper.getInstalledApp();
                    String identifier = installedApp2 != null ? installedApp2.getIdentifier() : null;
                    if (identifier != null) {
                        appFilter.setType(identifier);
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        String str = TAG;
                        StringBuilder sb = new StringBuilder();
                        sb.append("Removed: App name = ");
                        InstalledApp installedApp3 = appWrapper.getInstalledApp();
                        sb.append(installedApp3 != null ? installedApp3.getIdentifier() : null);
                        sb.append(", row id = ");
                        InstalledApp installedApp4 = appWrapper.getInstalledApp();
                        if (installedApp4 != null) {
                            num = installedApp4.getDbRowId();
                        }
                        sb.append(num);
                        sb.append(", hour = ");
                        sb.append(appWrapper.getCurrentHandGroup());
                        local.d(str, sb.toString());
                        arrayList.add(appFilter);
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            }
            // Removes the whole batch in one repository call, only after every wrapper has passed
            // its checks.
            this.notificationsRepository.removeListAppFilter(arrayList);
        }
    }

    /**
     * Example: wrappers whose apps are selected, unselected and selected yield a removal batch of
     * one and a save batch of two. Removal runs before saving, and an empty side is skipped by its
     * helper.
     */
    protected void executeUseCase(RequestValues requestValues) {
        List selectedApps = new ArrayList();
        List unselectedApps = new ArrayList();
        for (AppWrapper appWrapper : requestValues.getAppWrappers()) {
            InstalledApp installedApp = appWrapper.getInstalledApp();
            // A wrapper without an InstalledApp has no selected flag and is rejected below with a
            // NullPointerException.
            Boolean isSelected = installedApp != null ? Boolean.valueOf(installedApp.isSelected()) : null;
            if (isSelected != null) {
                if (isSelected.booleanValue()) {
                    selectedApps.add(appWrapper);
                } else {
                    unselectedApps.add(appWrapper);
                }
            } else {
                throw new NullPointerException();
            }
        }
        removeListAppFilter(unselectedApps);
        saveAppFilters(selectedApps);
        FLogger.INSTANCE.getLocal().d(TAG, "Inside .SaveAppsNotification done");
        // Reached only when both steps returned without throwing, and the response always carries
        // true, so failures surface only as exceptions.
        getCallback().onSuccess(new ResponseValue(true));
    }

    @Override
    public void execute(ScheduledUseCase.RequestValues requestValues) {
        // Casts to this class's RequestValues; any other ScheduledUseCase.RequestValues throws
        // ClassCastException.
        executeUseCase((RequestValues) requestValues);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Wraps the AppWrapper list as given, and getAppWrappers returns that same list object.
     */
    public static final class RequestValues implements ScheduledUseCase.RequestValues {

        private final List<AppWrapper> appWrapperList;

        public RequestValues(List<AppWrapper> appWrapperList) {
            this.appWrapperList = appWrapperList;
        }

        public final List<AppWrapper> getAppWrappers() {
            return this.appWrapperList;
        }
    }

    public static final class ResponseValue implements ScheduledUseCase.ResponseValue {
        /**
         * Set from the constructor argument; executeUseCase only ever passes true.
         */
        private final boolean success;

        public ResponseValue(boolean z) {
            this.success = z;
        }
    }
}
