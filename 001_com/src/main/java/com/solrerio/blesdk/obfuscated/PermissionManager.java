/*
 * Decides which device states and Android permissions a watch feature or preset needs, checks
 * them, and opens PermissionActivity with the codes the user must act on. Integer codes tie the
 * parts together. permissionsByFeature maps feature names to codes, and the preset methods build
 * code sets from a preset's contents. isPermissionGranted and the check methods test codes against
 * Bluetooth, location, the notification listener and runtime permissions. getPermissionRationale
 * and getPermissionStrings turn a code into UI text or Android permission names. All state is
 * static and reached through the singleton instance; while the notification listener is off and no
 * SharedPreferencesManager has been set, code 10 always counts as missing.
 */
package com.solrerio.blesdk.obfuscated;

public final class PermissionManager {
    // feature name -> permission codes the feature needs
    private static final java.util.HashMap<java.lang.String, java.util.ArrayList<java.lang.Integer>> permissionsByFeature;
    /**
     * The single shared instance. The private constructor keeps it the only one, and the code-100
     * and code-101 branches reach the private permission-list helpers through it.
     */
    public static final com.solrerio.blesdk.obfuscated.PermissionManager instance = new com.solrerio.blesdk.obfuscated.PermissionManager();
    /**
     * Read only by the code-10 branch of checkPermissionsForFeature, and only for
     * NOTIFICATION_APPS and SET_MICRO_APP_MUSIC. While it is null, a disabled notification
     * listener always counts as missing for those features.
     */
    private static com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager;

    static {
        // Code meanings follow isPermissionGranted: 1 Bluetooth on, 2 location permission, 3
        // location service on, 4 to 9 and 11 to 14 single runtime permissions, 10 notification
        // listener enabled, 100 the phone group, 101 the SMS group.
        java.util.HashMap hashMap = new java.util.HashMap();
        // PAIR_DEVICE needs Bluetooth plus both location checks. If only the location service is
        // off, checkPermissionsForFeature finds [3] missing but launches PermissionActivity with
        // all of [1, 2, 3].
        hashMap.put("PAIR_DEVICE", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        hashMap.put("SYNC_DEVICE", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        // Mixes the single contacts code with the two group codes. Each group passes only when
        // every permission in its list is held.
        hashMap.put("NOTIFICATION_CONTACTS", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{4, 100, 101}));
        hashMap.put("NOTIFICATION_APPS", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{10}));
        hashMap.put("SET_ALARMS", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        hashMap.put("SET_NOTIFICATION", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        hashMap.put("SET_COMPLICATION", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        hashMap.put("SET_COMPLICATION_COMMUTE_TIME", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        hashMap.put("SET_COMPLICATION_WEATHER", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        hashMap.put("SET_COMPLICATION_CHANCE_OF_RAIN", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        hashMap.put("SET_WATCH_APP", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        hashMap.put("SET_WATCH_APP_MUSIC", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 10}));
        hashMap.put("SET_WATCH_APP_WEATHER", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        // Needs both location codes but not Bluetooth, so a check for this feature passes with
        // Bluetooth off.
        hashMap.put("FIND_DEVICE", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{2, 3}));
        // Camera and storage only; no device-state code is involved.
        hashMap.put("EDIT_AVATAR", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{11, 12}));
        hashMap.put("UPDATE_FIRMWARE", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        hashMap.put("NOTIFICATION_CONTACTS_ASSIGNMENT", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{4}));
        hashMap.put("SET_MICRO_APP", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1}));
        hashMap.put("SET_MICRO_APP_MUSIC", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 10}));
        hashMap.put("SET_MICRO_APP_COMMUTE_TIME", kotlin.collections.CollectionsKt.arrayListOf(new java.lang.Integer[]{1, 2, 3}));
        // Built once at class load. Callers only read it, through the linear scan in
        // checkPermissionsForFeature.
        permissionsByFeature = hashMap;
    }

    private PermissionManager() {
    }

    /**
     * Returns four permissions when the phone-call feature flag is on and the active device serial
     * supports calls, otherwise only READ_PHONE_STATE and READ_CALL_LOG. A call can therefore
     * demand more permissions after the active device changes. Codes 100 are tested against this
     * list in isPermissionGranted and checkPermissionsForFeature, and getPermissionStrings expands
     * code 100 to it.
     */
    private final java.util.ArrayList<java.lang.String> getPhonePermissions() {
        if (com.portfolio.platform.helper.DeviceHelper.Companion.isPhoneCallFeatureEnabled() && com.portfolio.platform.helper.DeviceHelper.Companion.supportsPhoneCalls(com.portfolio.platform.PortfolioApp.Companion.getInstance().getActiveDeviceSerial())) {
            return kotlin.collections.CollectionsKt.arrayListOf(new java.lang.String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS"});
        }
        return kotlin.collections.CollectionsKt.arrayListOf(new java.lang.String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"});
    }

    /**
     * A fixed three-permission list that backs code 101 wherever that code is checked or expanded.
     */
    private final java.util.ArrayList<java.lang.String> getSmsPermissions() {
        return kotlin.collections.CollectionsKt.arrayListOf(new java.lang.String[]{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"});
    }

    /**
     * Answers for one code without any UI. Bluetooth (1) and the notification listener (10) need
     * no context; every other branch reads the context through the weak reference first.
     */
    public final boolean isPermissionGranted(android.content.Context context, int i) {
        // Each branch calls get() on this wrapper and tests the result for null before using it.
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(context);
        switch (i) {
            case 1:
                // Only reports whether the adapter is on, so no context lookup happens for this
                // code.
                return com.evlaria.frameworks.buttonservice.utils.BluetoothUtils.isBluetoothEnable();
            case 2:
                android.content.Context context2 = (android.content.Context) weakReference.get();
                if (context2 != null) {
                    return com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationPermissionGranted(context2);
                }
                return false;
            case 3:
                android.content.Context context3 = (android.content.Context) weakReference.get();
                if (context3 != null) {
                    return com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationEnable(context3);
                }
                return false;
            case 4:
                android.content.Context context4 = (android.content.Context) weakReference.get();
                if (context4 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context4, "android.permission.READ_CONTACTS");
                }
                // The break leaves the switch and reaches the final return false. A cleared
                // context makes single-permission codes read as not granted.
                break;
            case 5:
                android.content.Context context5 = (android.content.Context) weakReference.get();
                if (context5 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context5, "android.permission.READ_PHONE_STATE");
                }
                break;
            case 6:
                android.content.Context context6 = (android.content.Context) weakReference.get();
                if (context6 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context6, "android.permission.READ_CALL_LOG");
                }
                break;
            case 7:
                android.content.Context context7 = (android.content.Context) weakReference.get();
                if (context7 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context7, "android.permission.READ_SMS");
                }
                break;
            case 8:
                android.content.Context context8 = (android.content.Context) weakReference.get();
                if (context8 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context8, "android.permission.RECEIVE_SMS");
                }
                break;
            case 9:
                android.content.Context context9 = (android.content.Context) weakReference.get();
                if (context9 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context9, "android.permission.RECEIVE_MMS");
                }
                break;
            case 10:
                // Comes from app-wide state on the PortfolioApp singleton, not from the passed
                // context.
                return com.portfolio.platform.PortfolioApp.Companion.getInstance().isNotificationListenerEnabled();
            case 11:
                android.content.Context context10 = (android.content.Context) weakReference.get();
                if (context10 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context10, "android.permission.CAMERA");
                }
                break;
            case 12:
                android.content.Context context11 = (android.content.Context) weakReference.get();
                if (context11 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context11, "android.permission.READ_EXTERNAL_STORAGE");
                }
                break;
            case 13:
                android.content.Context context12 = (android.content.Context) weakReference.get();
                if (context12 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context12, "android.permission.CALL_PHONE");
                }
                break;
            case 14:
                android.content.Context context13 = (android.content.Context) weakReference.get();
                if (context13 != null) {
                    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context13, "android.permission.ANSWER_PHONE_CALLS");
                }
                break;
            // The group passes only if every permission in getPhonePermissions is held. The loop
            // does not stop at the first failure but ends with the same answer.
            case 100:
                boolean z = true;
                android.content.Context context14 = (android.content.Context) weakReference.get();
                if (context14 != null) {
                    for (java.lang.String permission : instance.getPhonePermissions()) {
                        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context14, permission)) {
                            z = false;
                        }
                    }
                }
                return z;
            case 101:
                boolean z2 = true;
                android.content.Context context15 = (android.content.Context) weakReference.get();
                if (context15 != null) {
                    for (java.lang.String permission : instance.getSmsPermissions()) {
                        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context15, permission)) {
                            z2 = false;
                        }
                    }
                }
                return z2;
        }
        // Codes with no case, such as 0 or 15, report false.
        return false;
    }

    /**
     * Maps the complication id to a feature name and asks with showMissing true, so
     * PermissionActivity may open. The boolean result is dropped.
     */
    public final void requestComplicationPermissions(android.content.Context context, java.lang.String str) {
        checkPermissionsForFeature(context, mapComplicationToFeature(str), true);
    }

    /**
     * Switches on the id's hashCode and confirms with equals, so an unknown id or a different
     * string with a matching hash falls to SET_WATCH_APP. For example, "steps" yields
     * SET_COMPLICATION, which needs only {1}, while "chance-of-rain" needs {1, 2, 3}.
     */
    private final java.lang.String mapComplicationToFeature(java.lang.String str) {
        switch (str.hashCode()) {
            case -829740640:
                if (str.equals("commute-time")) {
                    return "SET_COMPLICATION_COMMUTE_TIME";
                }
                return "SET_WATCH_APP";
            case -85386984:
                if (str.equals("active-minutes")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            case -48173007:
                if (str.equals("chance-of-rain")) {
                    return "SET_COMPLICATION_CHANCE_OF_RAIN";
                }
                return "SET_WATCH_APP";
            case 3076014:
                if (str.equals("date")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            case 96634189:
                if (str.equals("empty")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            case 104263205:
                if (str.equals("music")) {
                    return "SET_WATCH_APP_MUSIC";
                }
                return "SET_WATCH_APP";
            case 109761319:
                if (str.equals("steps")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            case 134170930:
                if (str.equals("second-timezone")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            case 1223440372:
                if (str.equals("weather")) {
                    return "SET_COMPLICATION_WEATHER";
                }
                if (str.equals("weather")) {
                    return "SET_WATCH_APP_WEATHER";
                }
                return "SET_WATCH_APP";
            case 1884273159:
                if (str.equals("heart-rate")) {
                    return "SET_COMPLICATION";
                }
                return "SET_WATCH_APP";
            // Any id without its own case is treated as a plain watch app, which needs only
            // Bluetooth.
            default:
                return "SET_WATCH_APP";
        }
    }

    /**
     * Same flow as requestComplicationPermissions, but for micro app ids matched against
     * MicroAppID values.
     */
    public final void requestMicroAppPermissions(android.content.Context context, java.lang.String str) {
        checkPermissionsForFeature(context, mapMicroAppToFeature(str), true);
    }

    /**
     * Compares with Intrinsics.areEqual, so a null id does not throw and ends in the SET_MICRO_APP
     * fallback.
     */
    private final java.lang.String mapMicroAppToFeature(java.lang.String str) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC.getValue())) {
            return "SET_MICRO_APP_MUSIC";
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.getValue())) {
            return "SET_MICRO_APP_COMMUTE_TIME";
        }
        return "SET_MICRO_APP";
    }

    /**
     * Collects the codes a watch preset needs into an insertion-ordered set, which callers can
     * pass to checkPermissionsForPreset. For example, a weather complication plus a music watch
     * app yields [1, 2, 3, 10], and a null preset yields [1].
     */
    public final java.util.Set<java.lang.Integer> getDianaPresetPermissions(com.portfolio.platform.data.model.diana.preset.DianaPreset dianaPreset) {
        java.util.Set linkedHashSet = new java.util.LinkedHashSet();
        // Bluetooth is required for every preset, so it is added before the null check and always
        // comes first in the set.
        linkedHashSet.add(1);
        if (dianaPreset != null) {
            // Only weather and chance-of-rain complications add the location codes. The set
            // absorbs repeats when several complications need them.
            for (com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting id : dianaPreset.getComplications()) {
                java.lang.String id2 = id.getId();
                int hashCode = id2.hashCode();
                if (hashCode != -48173007) {
                    if (hashCode == 1223440372 && id2.equals("weather")) {
                        linkedHashSet.add(2);
                        linkedHashSet.add(3);
                    }
                } else if (id2.equals("chance-of-rain")) {
                    linkedHashSet.add(2);
                    linkedHashSet.add(3);
                }
            }
            // A weather watch app adds both location codes and a music watch app adds the
            // notification-listener code. Other ids add nothing.
            for (com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting id3 : dianaPreset.getWatchapps()) {
                java.lang.String id4 = id3.getId();
                int hashCode2 = id4.hashCode();
                if (hashCode2 != 104263205) {
                    if (hashCode2 == 1223440372 && id4.equals("weather")) {
                        linkedHashSet.add(2);
                        linkedHashSet.add(3);
                    }
                } else if (id4.equals("music")) {
                    linkedHashSet.add(10);
                }
            }
        }
        // Logs the final set through the local logger under the PermissionManager tag before
        // returning it.
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("PermissionManager", "setOfPerms=" + linkedHashSet);
        return linkedHashSet;
    }

    /**
     * The hybrid counterpart of getDianaPresetPermissions, built from button app ids. For example,
     * a music button and a commute-time button give [1, 10, 2, 3].
     */
    public final java.util.Set<java.lang.Integer> getHybridPresetPermissions(com.portfolio.platform.data.model.room.microapp.HybridPreset hybridPreset) {
        java.util.Set linkedHashSet = new java.util.LinkedHashSet();
        linkedHashSet.add(1);
        if (hybridPreset != null) {
            // Each button adds at most one branch's codes. The music id wins over commute time,
            // but one id cannot equal both.
            for (com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting appId : hybridPreset.getButtons()) {
                java.lang.String appId2 = appId.getAppId();
                if (kotlin.jvm.internal.Intrinsics.areEqual(appId2, com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC.getValue())) {
                    linkedHashSet.add(10);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(appId2, com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.getValue())) {
                    linkedHashSet.add(2);
                    linkedHashSet.add(3);
                }
            }
        }
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("PermissionManager", "setOfPerms=" + linkedHashSet);
        return linkedHashSet;
    }

    /**
     * Tests each code in the set and, if any fail, launches PermissionActivity with only the
     * failed codes. For example, with {1, 2, 3, 10}, Bluetooth off and everything else fine, it
     * launches with [1] and returns false.
     */
    public final boolean checkPermissionsForPreset(android.content.Context context, java.util.Set<java.lang.Integer> set) {
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("PermissionManager", "checkPermsGrantedForPreset");
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(context);
        java.util.ArrayList arrayList = new java.util.ArrayList();
        for (java.lang.Number intValue : set) {
            int intValue2 = intValue.intValue();
            // Code 10 is handled outside the switch; the switch handles only 1, 2 and 3, so codes
            // such as 4 or 100 are ignored here.
            if (intValue2 != 10) {
                switch (intValue2) {
                    case 1:
                        if (!com.evlaria.frameworks.buttonservice.utils.BluetoothUtils.isBluetoothEnable()) {
                            arrayList.add(1);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        android.content.Context context2 = (android.content.Context) weakReference.get();
                        // If the context has been cleared, the location codes are not reported as
                        // missing.
                        if (context2 != null && !com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationPermissionGranted(context2)) {
                            arrayList.add(2);
                        }
                        break;
                    case 3:
                        android.content.Context context3 = (android.content.Context) weakReference.get();
                        if (context3 != null && !com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationEnable(context3)) {
                            arrayList.add(3);
                            break;
                        } else {
                            break;
                        }
                }
            } else if (!com.portfolio.platform.PortfolioApp.Companion.getInstance().isNotificationListenerEnabled()) {
                arrayList.add(10);
            }
        }
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("PermissionManager", "listPermissionsNotGranted=" + arrayList);
        // The activity gets the missing codes only, unlike checkPermissionsForFeature, which
        // passes every required code.
        if (!arrayList.isEmpty()) {
            android.content.Context context4 = (android.content.Context) weakReference.get();
            if (context4 != null) {
                com.portfolio.platform.uirenew.permission.PermissionActivity.launcher.start(context4, arrayList);
            }
            // Returns false whenever something is missing, even when the context is gone and
            // nothing was launched.
            return false;
        }
        return true;
    }

    /**
     * Stores the manager in the shared static field, so every later checkPermissionsForFeature
     * call on any caller's path sees it.
     */
    public final void setSharedPreferencesManager(com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager2) {
        sharedPreferencesManager = sharedPreferencesManager2;
    }

    /**
     * Translates PermissionCodes errors into integer codes and opens PermissionActivity with them.
     * Returns true when at least one error mapped, even if the context was gone and nothing
     * opened.
     */
    public final boolean showPermissionErrors(android.content.Context context, java.util.ArrayList<com.portfolio.platform.enums.PermissionCodes> permissionCodes) {
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(context);
        java.util.ArrayList errorCodes = new java.util.ArrayList();
        for (com.portfolio.platform.enums.PermissionCodes permissionCode : permissionCodes) {
            // The two permission-off variants share code 2 and the two service-off variants share
            // code 3, so errorCodes can hold repeats.
            switch (permissionCode) {
                case BLUETOOTH_OFF:
                    errorCodes.add(1);
                    break;
                case LOCATION_PERMISSION_OFF:
                case LOCATION_PERMISSION_FEATURE_OFF:
                    errorCodes.add(2);
                    break;
                case LOCATION_SERVICE_OFF:
                case LOCATION_SERVICE_FEATURE_OFF:
                    errorCodes.add(3);
                    break;
                // Any other PermissionCodes value adds no code. A list made only of such values
                // makes the method return false without launching anything.
                default:
                    break;
            }
        }
        if (!errorCodes.isEmpty()) {
            android.content.Context context2 = (android.content.Context) weakReference.get();
            if (context2 != null) {
                com.portfolio.platform.uirenew.permission.PermissionActivity.launcher.start(context2, errorCodes);
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up the codes for the feature and checks each one. missingCodes collects the
     * codes found missing and requiredCodes collects every code the feature requires. The method
     * returns true only when nothing is missing. A name that is not a key in permissionsByFeature
     * yields no codes, so it returns true. PermissionActivity is started only when showMissing is true,
     * something is missing and the context is still reachable. The method returns false whenever
     * something is missing, even if nothing was shown.
     */
    public final boolean checkPermissionsForFeature(android.content.Context context, java.lang.String feature, boolean showMissing) {
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(context);
        java.util.ArrayList missingCodes = new java.util.ArrayList();
        java.util.ArrayList requiredCodes = new java.util.ArrayList();
        // Scans every entry rather than calling get. Keys are unique, so at most one entry's codes
        // are examined.
        for (java.util.Map.Entry entry : permissionsByFeature.entrySet()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual((java.lang.String) entry.getKey(), feature)) {
                java.lang.Iterable<java.lang.Number> iterable = (java.lang.Iterable) entry.getValue();
                for (java.lang.Number code : iterable) {
                    int intValue2 = code.intValue();
                    // Each case records the code in requiredCodes before testing it. requiredCodes
                    // therefore lists every code the feature uses, in table order.
                    switch (intValue2) {
                        case 1:
                            requiredCodes.add(1);
                            // The Bluetooth check needs no context, so it runs even after the
                            // context has been cleared.
                            if (!com.evlaria.frameworks.buttonservice.utils.BluetoothUtils.isBluetoothEnable()) {
                                missingCodes.add(1);
                                break;
                            } else {
                                break;
                            }
                        case 2:
                            requiredCodes.add(2);
                            // When the context has been cleared, the code is still required but
                            // never counted as missing. Every context-based case below behaves the
                            // same way.
                            android.content.Context context2 = (android.content.Context) weakReference.get();
                            if (context2 != null) {
                                if (!com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationPermissionGranted(context2)) {
                                    missingCodes.add(2);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 3:
                            requiredCodes.add(3);
                            android.content.Context context3 = (android.content.Context) weakReference.get();
                            if (context3 != null) {
                                if (!com.evlaria.frameworks.buttonservice.utils.LocationUtils.isLocationEnable(context3)) {
                                    missingCodes.add(3);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 4:
                            requiredCodes.add(4);
                            android.content.Context context4 = (android.content.Context) weakReference.get();
                            if (context4 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context4, "android.permission.READ_CONTACTS")) {
                                    missingCodes.add(4);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 5:
                            requiredCodes.add(5);
                            android.content.Context context5 = (android.content.Context) weakReference.get();
                            if (context5 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context5, "android.permission.READ_PHONE_STATE")) {
                                    missingCodes.add(5);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 6:
                            requiredCodes.add(6);
                            android.content.Context context6 = (android.content.Context) weakReference.get();
                            if (context6 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context6, "android.permission.READ_CALL_LOG")) {
                                    missingCodes.add(6);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 7:
                            requiredCodes.add(7);
                            android.content.Context context7 = (android.content.Context) weakReference.get();
                            if (context7 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context7, "android.permission.READ_SMS")) {
                                    missingCodes.add(7);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 8:
                            requiredCodes.add(8);
                            android.content.Context context8 = (android.content.Context) weakReference.get();
                            if (context8 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context8, "android.permission.RECEIVE_SMS")) {
                                    missingCodes.add(8);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 9:
                            requiredCodes.add(9);
                            android.content.Context context9 = (android.content.Context) weakReference.get();
                            if (context9 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context9, "android.permission.RECEIVE_MMS")) {
                                    missingCodes.add(9);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 10:
                            requiredCodes.add(10);
                            // A disabled listener normally counts as missing. The two features
                            // below may skip the prompt when the stored preference says access
                            // should not be requested.
                            if (!com.portfolio.platform.PortfolioApp.Companion.getInstance().isNotificationListenerEnabled()) {
                                // Matches the feature name by hashCode and confirms with equals.
                                // Any other feature needing code 10, such as SET_WATCH_APP_MUSIC,
                                // takes the default branch.
                                switch (feature.hashCode()) {
                                    case -1624709818:
                                        if (feature.equals("NOTIFICATION_APPS")) {
                                            com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager2 = sharedPreferencesManager;
                                            // With a manager present, code 10 is missing only if
                                            // shouldRequestNotificationAccess returns true.
                                            // Without one, it is always missing.
                                            if (sharedPreferencesManager2 != null) {
                                                if (sharedPreferencesManager2.shouldRequestNotificationAccess()) {
                                                    missingCodes.add(10);
                                                }
                                                break;
                                            } else {
                                                missingCodes.add(10);
                                                break;
                                            }
                                        }
                                        // Reached only when the hash matched but the name
                                        // differed, and it then treats access as missing.
                                        missingCodes.add(10);
                                        break;
                                    case 216213615:
                                        if (feature.equals("SET_MICRO_APP_MUSIC")) {
                                            com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager3 = sharedPreferencesManager;
                                            if (sharedPreferencesManager3 != null) {
                                                if (sharedPreferencesManager3.shouldRequestNotificationAccess()) {
                                                    missingCodes.add(10);
                                                }
                                                break;
                                            } else {
                                                missingCodes.add(10);
                                                break;
                                            }
                                        }
                                        missingCodes.add(10);
                                        break;
                                    // Every other feature gets no preference check, so a disabled
                                    // listener always blocks it.
                                    default:
                                        missingCodes.add(10);
                                        break;
                                }
                            }
                            break;
                        case 11:
                            requiredCodes.add(11);
                            android.content.Context context10 = (android.content.Context) weakReference.get();
                            if (context10 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context10, "android.permission.CAMERA")) {
                                    missingCodes.add(11);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 12:
                            requiredCodes.add(12);
                            android.content.Context context11 = (android.content.Context) weakReference.get();
                            if (context11 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context11, "android.permission.READ_EXTERNAL_STORAGE")) {
                                    missingCodes.add(12);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 13:
                            requiredCodes.add(13);
                            android.content.Context context12 = (android.content.Context) weakReference.get();
                            if (context12 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context12, "android.permission.CALL_PHONE")) {
                                    missingCodes.add(13);
                                }
                                break;
                            } else {
                                break;
                            }
                        case 14:
                            requiredCodes.add(14);
                            android.content.Context context13 = (android.content.Context) weakReference.get();
                            if (context13 != null) {
                                if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context13, "android.permission.ANSWER_PHONE_CALLS")) {
                                    missingCodes.add(14);
                                }
                                break;
                            } else {
                                break;
                            }
                        default:
                            // Codes above 14 reach this inner switch. Codes matching neither 100
                            // nor 101 are ignored and added to neither list.
                            switch (intValue2) {
                                case 100:
                                    requiredCodes.add(100);
                                    android.content.Context context14 = (android.content.Context) weakReference.get();
                                    if (context14 != null) {
                                        // Adds 100 once for each missing phone permission, so
                                        // missingCodes may hold 100 several times. Only its
                                        // emptiness is used afterwards.
                                        for (java.lang.String permission : instance.getPhonePermissions()) {
                                            if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context14, permission)) {
                                                missingCodes.add(100);
                                            }
                                        }
                                        break;
                                    } else {
                                        break;
                                    }
                                case 101:
                                    requiredCodes.add(101);
                                    android.content.Context context15 = (android.content.Context) weakReference.get();
                                    if (context15 != null) {
                                        // Like the phone group, adds 101 once for each missing SMS
                                        // permission.
                                        for (java.lang.String permission : instance.getSmsPermissions()) {
                                            if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context15, permission)) {
                                                missingCodes.add(101);
                                            }
                                        }
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                    }
                }
            }
        }
        // One missing code is enough to fail. Passing false for showMissing turns the method into
        // a silent check.
        if (!missingCodes.isEmpty()) {
            if (showMissing) {
                android.content.Context context16 = (android.content.Context) weakReference.get();
                if (context16 != null) {
                    // Passes requiredCodes, not missingCodes, so the activity also receives codes
                    // that are already satisfied.
                    com.portfolio.platform.uirenew.permission.PermissionActivity.launcher.start(context16, requiredCodes);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns a title, a message and an optional help link for a code. Texts come from
     * LanguageHelper string resources, and some are formatted with the app's brand name.
     */
    public final kotlin.Triple<java.lang.String, java.lang.String, java.lang.String> getPermissionRationale(int i) {
        // Starts empty so that codes without a case return an empty message.
        java.lang.String message = "";
        // Stays null except for codes 2 and 3, so callers must handle a missing link.
        java.lang.String helpUrl = null;
        java.lang.String title;
        switch (i) {
            case 1:
                // For this code, title and message come from the same string resource.
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821078);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821078);
                break;
            case 2:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821076);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821076);
                // The link ends with the current locale's language code, for example "en" for an
                // English locale, so the page follows the app's language setting.
                helpUrl = "https://support.google.com/accounts/answer/6179507?hl=" + com.solrerio.blesdk.obfuscated.LanguageHelper.getLocale().getLanguage();
                break;
            case 3:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821077);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821077);
                helpUrl = "https://support.google.com/accounts/answer/3467281?hl=" + com.solrerio.blesdk.obfuscated.LanguageHelper.getLocale().getLanguage();
                break;
            case 4: {
                // Title and message are the same resource formatted with getBrandName() as its
                // single argument.
                java.lang.String format = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820978);
                java.lang.Object[] objArr = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                title = java.lang.String.format(format, java.util.Arrays.copyOf(objArr, objArr.length));
                java.lang.String format2 = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820978);
                java.lang.Object[] objArr2 = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                message = java.lang.String.format(format2, java.util.Arrays.copyOf(objArr2, objArr2.length));
                break;
            }
            case 5:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821611);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821611);
                break;
            case 6: {
                java.lang.String format = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820977);
                java.lang.Object[] objArr = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                title = java.lang.String.format(format, java.util.Arrays.copyOf(objArr, objArr.length));
                java.lang.String format2 = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820977);
                java.lang.Object[] objArr2 = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                message = java.lang.String.format(format2, java.util.Arrays.copyOf(objArr2, objArr2.length));
                break;
            }
            case 7:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821612);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821612);
                break;
            case 8:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821614);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821614);
                break;
            case 9:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821613);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821613);
                break;
            case 10:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821562);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821562);
                break;
            case 11: {
                java.lang.String format = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820976);
                java.lang.Object[] objArr = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                title = java.lang.String.format(format, java.util.Arrays.copyOf(objArr, objArr.length));
                java.lang.String format2 = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131820976);
                java.lang.Object[] objArr2 = {com.portfolio.platform.PortfolioApp.Companion.getInstance().getBrandName()};
                message = java.lang.String.format(format2, java.util.Arrays.copyOf(objArr2, objArr2.length));
                break;
            }
            case 12:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821610);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821610);
                break;
            // Both group codes share one message resource and differ only in title.
            case 100:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821577);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821442);
                break;
            case 101:
                title = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821642);
                message = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131821442);
                break;
            // Codes without a case, including 13 and 14, give an empty title, an empty message and
            // a null link.
            default:
                title = "";
                break;
        }
        // The Triple order is (title, message, helpUrl).
        return new kotlin.Triple<>(title, message, helpUrl);
    }

    /**
     * True only for codes that getPermissionStrings maps to Android permission names. Codes 1, 3
     * and 10 are device states checked through BluetoothUtils, LocationUtils and the notification
     * listener, so they are excluded.
     */
    public final boolean isSupportedPermissionCode(int i) {
        return i == 2 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8 || i == 9 || i == 11 || i == 12 || i == 100 || i == 101 || i == 13 || i == 14;
    }

    /**
     * Expands a code into the Android permission names behind it. An unsupported code yields an
     * empty list, and the groups expand to their full lists.
     */
    public final java.util.ArrayList<java.lang.String> getPermissionStrings(int i) {
        java.util.ArrayList<java.lang.String> arrayList = new java.util.ArrayList<>();
        switch (i) {
            case 2:
                // Code 2 asks for fine location, which LocationUtils.isLocationPermissionGranted
                // is then expected to see.
                arrayList.add("android.permission.ACCESS_FINE_LOCATION");
                break;
            case 4:
                arrayList.add("android.permission.READ_CONTACTS");
                break;
            case 5:
                arrayList.add("android.permission.READ_PHONE_STATE");
                break;
            case 6:
                arrayList.add("android.permission.READ_CALL_LOG");
                break;
            case 7:
                arrayList.add("android.permission.READ_SMS");
                break;
            case 8:
                arrayList.add("android.permission.RECEIVE_SMS");
                break;
            case 9:
                arrayList.add("android.permission.RECEIVE_MMS");
                break;
            case 11:
                arrayList.add("android.permission.CAMERA");
                break;
            case 12:
                arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                break;
            case 13:
                arrayList.add("android.permission.CALL_PHONE");
                break;
            case 14:
                arrayList.add("android.permission.ANSWER_PHONE_CALLS");
                break;
            // Uses the current phone list, so the result holds two or four names depending on the
            // feature flag and the active device.
            case 100:
                arrayList.addAll(getPhonePermissions());
                break;
            case 101:
                arrayList.addAll(getSmsPermissions());
                break;
        }
        // Returns a new list on each call, so callers may change it freely.
        return arrayList;
    }
}
