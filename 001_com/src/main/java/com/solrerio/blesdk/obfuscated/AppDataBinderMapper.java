/*
 * Maps Android layout resource ids to the data-binding classes that wrap an inflated layout's root
 * view. A static initializer fills one shared SparseIntArray from R.layout ids to dense local ids
 * 1 to 133, and after class initialization that map is only read. getDataBinder looks a layout id
 * up, rejects a root view with no tag, then hands off to one of three group methods chosen by
 * (localId - 1) / 50. Each group method switches on the local id, requires the tag to equal that
 * layout's exact "layout/<name>_0" string, and constructs a fresh binding, throwing
 * IllegalArgumentException on a mismatch. Unmapped ids yield null, and collectDependencies adds
 * the base-adapters mapper alongside this one.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses DataBinderMapper, so the data-binding runtime asks it for a binding given a layout id
 * and the inflated root view. It declares no instance fields, so every instance reads the same
 * static map and gives the same answers; creating several instances costs nothing beyond the
 * object itself.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0, on purpose: SparseIntArray.get returns 0 for a key it does not
     * hold, and getDataBinder treats anything not above 0 as "not mapped". A constant set to 0
     * would make its layout indistinguishable from an unknown one and it would always get null.
     */
    final static int LAYOUT_ACTIVITYSEARCHRINGPHONE = 1;

    /**
     * Each constant is a compile-time constant int, which is what lets it appear as a case label
     * in the group switches. Java refuses two case labels with the same value in one switch, so
     * giving two layouts the same number inside one group fails to compile instead of silently
     * hiding one of them.
     */
    final static int LAYOUT_ACTIVITYWEBVIEW = 2;

    /**
     * Constant names are LAYOUT_ followed by the layout file name uppercased with its underscores
     * dropped, so fragment_about becomes LAYOUT_FRAGMENTABOUT. The name is only a label; the real
     * link to the resource is the matching put in the static block and the tag string in the case.
     */
    final static int LAYOUT_FRAGMENTABOUT = 3;

    final static int LAYOUT_FRAGMENTACTIVETIMEDETAIL = 4;

    /**
     * Numbers follow the alphabetical order of the layout names, and the group a layout's case
     * lives in follows from its number: 5 gives (5 - 1) / 50 = 0, so this layout must be handled
     * in getLayoutGroup0 and nowhere else.
     */
    final static int LAYOUT_FRAGMENTACTIVETIMEOVERVIEW = 5;

    final static int LAYOUT_FRAGMENTACTIVETIMEOVERVIEWDAY = 6;

    final static int LAYOUT_FRAGMENTACTIVETIMEOVERVIEWMONTH = 7;

    final static int LAYOUT_FRAGMENTACTIVETIMEOVERVIEWWEEK = 8;

    final static int LAYOUT_FRAGMENTACTIVITYDETAIL = 9;

    /**
     * Worked example of the group rule: LAYOUT_FRAGMENTACTIVITYOVERVIEW is 10, getDataBinder
     * computes (10 - 1) / 50 = 9 / 50 = 0 with integer division, and so routes it to
     * getLayoutGroup0, where its case sits.
     */
    final static int LAYOUT_FRAGMENTACTIVITYOVERVIEW = 10;

    final static int LAYOUT_FRAGMENTACTIVITYOVERVIEWDAY = 11;

    final static int LAYOUT_FRAGMENTACTIVITYOVERVIEWMONTH = 12;

    final static int LAYOUT_FRAGMENTACTIVITYOVERVIEWWEEK = 13;

    final static int LAYOUT_FRAGMENTALARM = 14;

    final static int LAYOUT_FRAGMENTALLOWNOTIFICATIONSERVICE = 15;

    final static int LAYOUT_FRAGMENTBIRTHDAY = 16;

    final static int LAYOUT_FRAGMENTCALIBRATION = 17;

    final static int LAYOUT_FRAGMENTCALORIESDETAIL = 18;

    final static int LAYOUT_FRAGMENTCALORIESOVERVIEW = 19;

    final static int LAYOUT_FRAGMENTCALORIESOVERVIEWDAY = 20;

    final static int LAYOUT_FRAGMENTCALORIESOVERVIEWMONTH = 21;

    final static int LAYOUT_FRAGMENTCALORIESOVERVIEWWEEK = 22;

    /**
     * Two layouts whose names share a prefix still get separate numbers (23 here, 24 for the
     * default-address variant) and separate puts, cases and tag strings; a shared prefix means
     * nothing to the lookup, which compares whole resource ids and whole tag strings.
     */
    final static int LAYOUT_FRAGMENTCOMMUTETIMESETTINGS = 23;

    final static int LAYOUT_FRAGMENTCOMMUTETIMESETTINGSDEFAULTADDRESS = 24;

    final static int LAYOUT_FRAGMENTCOMPLICATIONSEARCH = 25;

    final static int LAYOUT_FRAGMENTCOMPLICATIONS = 26;

    final static int LAYOUT_FRAGMENTCONNECTEDAPPS = 27;

    final static int LAYOUT_FRAGMENTCUSTOMIZETHEME = 28;

    final static int LAYOUT_FRAGMENTDASHBOARDACTIVETIME = 29;

    final static int LAYOUT_FRAGMENTDASHBOARDACTIVITY = 30;

    final static int LAYOUT_FRAGMENTDASHBOARDCALORIES = 31;

    final static int LAYOUT_FRAGMENTDASHBOARDGOALTRACKING = 32;

    final static int LAYOUT_FRAGMENTDASHBOARDHEARTRATE = 33;

    final static int LAYOUT_FRAGMENTDASHBOARDSLEEP = 34;

    final static int LAYOUT_FRAGMENTDELETEACCOUNT = 35;

    final static int LAYOUT_FRAGMENTDIANACUSTOMIZEEDIT = 36;

    final static int LAYOUT_FRAGMENTDONOTDISTURBSCHEDULEDTIME = 37;

    final static int LAYOUT_FRAGMENTEMAILVERIFICATION = 38;

    final static int LAYOUT_FRAGMENTEXPLOREWATCH = 39;

    final static int LAYOUT_FRAGMENTFINDDEVICE = 40;

    final static int LAYOUT_FRAGMENTFORGOTPASSWORD = 41;

    final static int LAYOUT_FRAGMENTGETTINGSTARTED = 42;

    final static int LAYOUT_FRAGMENTGOALTRACKINGDETAIL = 43;

    final static int LAYOUT_FRAGMENTGOALTRACKINGOVERVIEW = 44;

    final static int LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWDAY = 45;

    final static int LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWMONTH = 46;

    final static int LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWWEEK = 47;

    final static int LAYOUT_FRAGMENTHEARTRATEDETAIL = 48;

    final static int LAYOUT_FRAGMENTHEARTRATEOVERVIEW = 49;

    /**
     * Value 50 is the last id that lands in group 0, because (50 - 1) / 50 = 0. Inserting a new
     * layout earlier in the alphabetical numbering would push this one to 51, and its case would
     * then have to move into getLayoutGroup1 or lookups for it would return null.
     */
    final static int LAYOUT_FRAGMENTHEARTRATEOVERVIEWDAY = 50;

    /**
     * Value 51 is the first id of group 1: (51 - 1) / 50 = 1. Its case therefore sits at the top
     * of getLayoutGroup1, directly after the boundary where group 0 ends.
     */
    final static int LAYOUT_FRAGMENTHEARTRATEOVERVIEWMONTH = 51;

    final static int LAYOUT_FRAGMENTHEARTRATEOVERVIEWWEEK = 52;

    final static int LAYOUT_FRAGMENTHELP = 53;

    final static int LAYOUT_FRAGMENTHOME = 54;

    final static int LAYOUT_FRAGMENTHOMEALERTS = 55;

    final static int LAYOUT_FRAGMENTHOMEALERTSHYBRID = 56;

    final static int LAYOUT_FRAGMENTHOMEDASHBOARD = 57;

    final static int LAYOUT_FRAGMENTHOMEDIANACUSTOMIZE = 58;

    final static int LAYOUT_FRAGMENTHOMEHYBRIDCUSTOMIZE = 59;

    final static int LAYOUT_FRAGMENTHOMEPROFILE = 60;

    final static int LAYOUT_FRAGMENTHOMEUPDATEFIRMWARE = 61;

    final static int LAYOUT_FRAGMENTHYBRIDCUSTOMIZEEDIT = 62;

    final static int LAYOUT_FRAGMENTMICROAPP = 63;

    final static int LAYOUT_FRAGMENTMICROAPPSEARCH = 64;

    final static int LAYOUT_FRAGMENTNOTIFICATIONALLOWCALLSANDMESSAGES = 65;

    final static int LAYOUT_FRAGMENTNOTIFICATIONAPPS = 66;

    final static int LAYOUT_FRAGMENTNOTIFICATIONCALLSANDMESSAGES = 67;

    final static int LAYOUT_FRAGMENTNOTIFICATIONCONTACTS = 68;

    final static int LAYOUT_FRAGMENTNOTIFICATIONCONTACTSANDAPPSASSIGNED = 69;

    final static int LAYOUT_FRAGMENTNOTIFICATIONDIALLANDING = 70;

    final static int LAYOUT_FRAGMENTNOTIFICATIONHYBRIDAPP = 71;

    final static int LAYOUT_FRAGMENTNOTIFICATIONHYBRIDCONTACT = 72;

    final static int LAYOUT_FRAGMENTNOTIFICATIONHYBRIDEVERYONE = 73;

    final static int LAYOUT_FRAGMENTNOTIFICATIONSETTINGSTYPE = 74;

    /**
     * Worked example from the middle of group 1: 75 gives (75 - 1) / 50 = 74 / 50 = 1, so this
     * layout's case is found in getLayoutGroup1.
     */
    final static int LAYOUT_FRAGMENTNOTIFICATIONWATCHREMINDERS = 75;

    final static int LAYOUT_FRAGMENTONBOARDINGHEIGHTWEIGHT = 76;

    final static int LAYOUT_FRAGMENTOPTIN = 77;

    final static int LAYOUT_FRAGMENTPAIRINGDEVICEFOUND = 78;

    final static int LAYOUT_FRAGMENTPAIRINGINSTRUCTIONS = 79;

    final static int LAYOUT_FRAGMENTPAIRINGLOOKFORDEVICE = 80;

    final static int LAYOUT_FRAGMENTPERMISSION = 81;

    final static int LAYOUT_FRAGMENTPREFERREDUNIT = 82;

    final static int LAYOUT_FRAGMENTPROFILECHANGEPASS = 83;

    final static int LAYOUT_FRAGMENTPROFILEEDIT = 84;

    final static int LAYOUT_FRAGMENTPROFILEGOALSEDIT = 85;

    final static int LAYOUT_FRAGMENTPROFILESETUP = 86;

    final static int LAYOUT_FRAGMENTREMINDTIME = 87;

    final static int LAYOUT_FRAGMENTREPLACEBATTERY = 88;

    final static int LAYOUT_FRAGMENTSEARCHSECONDTIMEZONE = 89;

    final static int LAYOUT_FRAGMENTSIGNIN = 90;

    final static int LAYOUT_FRAGMENTSIGNUP = 91;

    final static int LAYOUT_FRAGMENTSLEEPDETAIL = 92;

    final static int LAYOUT_FRAGMENTSLEEPOVERVIEW = 93;

    final static int LAYOUT_FRAGMENTSLEEPOVERVIEWDAY = 94;

    final static int LAYOUT_FRAGMENTSLEEPOVERVIEWMONTH = 95;

    final static int LAYOUT_FRAGMENTSLEEPOVERVIEWWEEK = 96;

    final static int LAYOUT_FRAGMENTTROUBLESHOOTING = 97;

    final static int LAYOUT_FRAGMENTUPDATEFAILEDTROUBLESHOOTING = 98;

    final static int LAYOUT_FRAGMENTUPDATEFIRMWARE = 99;

    /**
     * Value 100 is the last id of group 1, since (100 - 1) / 50 = 99 / 50 = 1; the next id, 101,
     * already computes to 2.
     */
    final static int LAYOUT_FRAGMENTWATCHAPPSEARCH = 100;

    /**
     * Value 101 opens group 2: (101 - 1) / 50 = 2. Everything from here to 133 is handled by
     * getLayoutGroup2.
     */
    final static int LAYOUT_FRAGMENTWATCHAPPS = 101;

    final static int LAYOUT_FRAGMENTWATCHSETTING = 102;

    final static int LAYOUT_FRAGMENTWEATHERSETTING = 103;

    /**
     * From 104 on, the numbered layouts are the item_ and view_ files. They are registered and
     * checked exactly like the fragment and activity layouts; the mapper draws no distinction
     * between them.
     */
    final static int LAYOUT_ITEMACTIVETIMEDAY = 104;

    final static int LAYOUT_ITEMACTIVETIMEWEEK = 105;

    final static int LAYOUT_ITEMACTIVETIMEWORKOUTDAY = 106;

    final static int LAYOUT_ITEMACTIVITYDAY = 107;

    final static int LAYOUT_ITEMACTIVITYWEEK = 108;

    final static int LAYOUT_ITEMACTIVITYWORKOUTDAY = 109;

    final static int LAYOUT_ITEMALARM = 110;

    final static int LAYOUT_ITEMAPPHYBRIDNOTIFICATION = 111;

    final static int LAYOUT_ITEMAPPNOTIFICATION = 112;

    final static int LAYOUT_ITEMCALORIESDAY = 113;

    final static int LAYOUT_ITEMCALORIESWEEK = 114;

    final static int LAYOUT_ITEMCALORIESWORKOUTDAY = 115;

    final static int LAYOUT_ITEMCONTACT = 116;

    final static int LAYOUT_ITEMCONTACTHYBRID = 117;

    final static int LAYOUT_ITEMDEFAULTPLACECOMMUTETIME = 118;

    final static int LAYOUT_ITEMFAVORITECONTACTNOTIFICATION = 119;

    final static int LAYOUT_ITEMGOALTRACKINGDAY = 120;

    final static int LAYOUT_ITEMGOALTRACKINGWEEK = 121;

    /**
     * The resource names for heart-rate items are not spelled consistently (item_heart_rate_day
     * here, item_heartrate_workout_day at 124), yet both collapse to HEARTRATE once underscores
     * are dropped. Go by the put and the tag string, not the constant name, when tracing which
     * file a number belongs to.
     */
    final static int LAYOUT_ITEMHEARTRATEDAY = 122;

    final static int LAYOUT_ITEMHEARTRATEWEEK = 123;

    /**
     * This constant pairs with the resource item_heartrate_workout_day, without the underscore
     * between heart and rate; the put and the tag string use that exact spelling, and a mismatch
     * there would either fail to compile or make the tag check throw.
     */
    final static int LAYOUT_ITEMHEARTRATEWORKOUTDAY = 124;

    final static int LAYOUT_ITEMNOTIFICATIONHYBRID = 125;

    final static int LAYOUT_ITEMPERMISSION = 126;

    final static int LAYOUT_ITEMRECORDEDGOALTRACKING = 127;

    final static int LAYOUT_ITEMSINGLEPERMISSION = 128;

    final static int LAYOUT_ITEMSLEEPDAY = 129;

    final static int LAYOUT_ITEMSLEEPWEEK = 130;

    final static int LAYOUT_ITEMWORKOUT = 131;

    /**
     * Worked example near the top of the range: 132 gives (132 - 1) / 50 = 131 / 50 = 2, routing
     * to getLayoutGroup2.
     */
    final static int LAYOUT_VIEWNODEVICE = 132;

    /**
     * 133 is the highest local id, and (133 - 1) / 50 = 2 keeps it in group 2. Ids up to 150 would
     * still fit group 2; an id of 151 or more computes to group 3, for which getDataBinder has no
     * case, so it would fall through to null until a new group method and case are added.
     */
    final static int LAYOUT_VIEWTABCUSTOM = 133;

    /**
     * Shared lookup from R.layout resource id to local id. The initial capacity of 133 matches the
     * number of puts in the static block; further puts would still work, as SparseIntArray grows
     * its arrays, so the number only sizes the first allocation.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(133);

    static {
        // The order of puts does not matter for lookups: SparseIntArray keeps its keys sorted and
        // finds them by binary search, so layouts can be registered in any order. The keys are
        // generated R.layout ints, not the local constants.
        layoutIdMap.put(com.portfolio.platform.R.layout.activity_search_ringphone, LAYOUT_ACTIVITYSEARCHRINGPHONE);
        layoutIdMap.put(com.portfolio.platform.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        // Every put pairs one layout resource with one local constant, and the puts run in the
        // same order as the constants, so local ids 1 through 133 each appear once as a value in
        // this block.
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_active_time_detail, LAYOUT_FRAGMENTACTIVETIMEDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_active_time_overview, LAYOUT_FRAGMENTACTIVETIMEOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_active_time_overview_day, LAYOUT_FRAGMENTACTIVETIMEOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_active_time_overview_month, LAYOUT_FRAGMENTACTIVETIMEOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_active_time_overview_week, LAYOUT_FRAGMENTACTIVETIMEOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_activity_detail, LAYOUT_FRAGMENTACTIVITYDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_activity_overview, LAYOUT_FRAGMENTACTIVITYOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_activity_overview_day, LAYOUT_FRAGMENTACTIVITYOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_activity_overview_month, LAYOUT_FRAGMENTACTIVITYOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_activity_overview_week, LAYOUT_FRAGMENTACTIVITYOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_allow_notification_service, LAYOUT_FRAGMENTALLOWNOTIFICATIONSERVICE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calibration, LAYOUT_FRAGMENTCALIBRATION);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calories_detail, LAYOUT_FRAGMENTCALORIESDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calories_overview, LAYOUT_FRAGMENTCALORIESOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calories_overview_day, LAYOUT_FRAGMENTCALORIESOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calories_overview_month, LAYOUT_FRAGMENTCALORIESOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_calories_overview_week, LAYOUT_FRAGMENTCALORIESOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_commute_time_settings, LAYOUT_FRAGMENTCOMMUTETIMESETTINGS);
        // If two puts used the same resource id, the later one would replace the earlier value and
        // the first layout's number would become unreachable through getDataBinder; keeping one
        // put per resource avoids that.
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_commute_time_settings_default_address, LAYOUT_FRAGMENTCOMMUTETIMESETTINGSDEFAULTADDRESS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_complication_search, LAYOUT_FRAGMENTCOMPLICATIONSEARCH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_complications, LAYOUT_FRAGMENTCOMPLICATIONS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_connected_apps, LAYOUT_FRAGMENTCONNECTEDAPPS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_customize_theme, LAYOUT_FRAGMENTCUSTOMIZETHEME);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_active_time, LAYOUT_FRAGMENTDASHBOARDACTIVETIME);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_activity, LAYOUT_FRAGMENTDASHBOARDACTIVITY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_calories, LAYOUT_FRAGMENTDASHBOARDCALORIES);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_goal_tracking, LAYOUT_FRAGMENTDASHBOARDGOALTRACKING);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_heartrate, LAYOUT_FRAGMENTDASHBOARDHEARTRATE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_dashboard_sleep, LAYOUT_FRAGMENTDASHBOARDSLEEP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_diana_customize_edit, LAYOUT_FRAGMENTDIANACUSTOMIZEEDIT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_do_not_disturb_scheduled_time, LAYOUT_FRAGMENTDONOTDISTURBSCHEDULEDTIME);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_explore_watch, LAYOUT_FRAGMENTEXPLOREWATCH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_find_device, LAYOUT_FRAGMENTFINDDEVICE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_getting_started, LAYOUT_FRAGMENTGETTINGSTARTED);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_goal_tracking_detail, LAYOUT_FRAGMENTGOALTRACKINGDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_goal_tracking_overview, LAYOUT_FRAGMENTGOALTRACKINGOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_goal_tracking_overview_day, LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_goal_tracking_overview_month, LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_goal_tracking_overview_week, LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_heartrate_detail, LAYOUT_FRAGMENTHEARTRATEDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_heartrate_overview, LAYOUT_FRAGMENTHEARTRATEOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_heartrate_overview_day, LAYOUT_FRAGMENTHEARTRATEOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_heartrate_overview_month, LAYOUT_FRAGMENTHEARTRATEOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_heartrate_overview_week, LAYOUT_FRAGMENTHEARTRATEOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_alerts, LAYOUT_FRAGMENTHOMEALERTS);
        // A put references the resource through R.layout, so renaming or removing the layout file
        // breaks compilation here; the tag string in the matching case is plain text and would not
        // be caught that way.
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_alerts_hybrid, LAYOUT_FRAGMENTHOMEALERTSHYBRID);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_dashboard, LAYOUT_FRAGMENTHOMEDASHBOARD);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_diana_customize, LAYOUT_FRAGMENTHOMEDIANACUSTOMIZE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_hybrid_customize, LAYOUT_FRAGMENTHOMEHYBRIDCUSTOMIZE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_profile, LAYOUT_FRAGMENTHOMEPROFILE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_home_update_firmware, LAYOUT_FRAGMENTHOMEUPDATEFIRMWARE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_hybrid_customize_edit, LAYOUT_FRAGMENTHYBRIDCUSTOMIZEEDIT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_micro_app, LAYOUT_FRAGMENTMICROAPP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_micro_app_search, LAYOUT_FRAGMENTMICROAPPSEARCH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_allow_calls_and_messages, LAYOUT_FRAGMENTNOTIFICATIONALLOWCALLSANDMESSAGES);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_apps, LAYOUT_FRAGMENTNOTIFICATIONAPPS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_calls_and_messages, LAYOUT_FRAGMENTNOTIFICATIONCALLSANDMESSAGES);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_contacts, LAYOUT_FRAGMENTNOTIFICATIONCONTACTS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_contacts_and_apps_assigned, LAYOUT_FRAGMENTNOTIFICATIONCONTACTSANDAPPSASSIGNED);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_dial_landing, LAYOUT_FRAGMENTNOTIFICATIONDIALLANDING);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_hybrid_app, LAYOUT_FRAGMENTNOTIFICATIONHYBRIDAPP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_hybrid_contact, LAYOUT_FRAGMENTNOTIFICATIONHYBRIDCONTACT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_hybrid_everyone, LAYOUT_FRAGMENTNOTIFICATIONHYBRIDEVERYONE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_settings_type, LAYOUT_FRAGMENTNOTIFICATIONSETTINGSTYPE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_notification_watch_reminders, LAYOUT_FRAGMENTNOTIFICATIONWATCHREMINDERS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_onboarding_height_weight, LAYOUT_FRAGMENTONBOARDINGHEIGHTWEIGHT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_opt_in, LAYOUT_FRAGMENTOPTIN);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_pairing_device_found, LAYOUT_FRAGMENTPAIRINGDEVICEFOUND);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_pairing_instructions, LAYOUT_FRAGMENTPAIRINGINSTRUCTIONS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_pairing_look_for_device, LAYOUT_FRAGMENTPAIRINGLOOKFORDEVICE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_preferred_unit, LAYOUT_FRAGMENTPREFERREDUNIT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_profile_change_pass, LAYOUT_FRAGMENTPROFILECHANGEPASS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_profile_goals_edit, LAYOUT_FRAGMENTPROFILEGOALSEDIT);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_profile_setup, LAYOUT_FRAGMENTPROFILESETUP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_remind_time, LAYOUT_FRAGMENTREMINDTIME);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_replace_battery, LAYOUT_FRAGMENTREPLACEBATTERY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_search_second_timezone, LAYOUT_FRAGMENTSEARCHSECONDTIMEZONE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_sleep_detail, LAYOUT_FRAGMENTSLEEPDETAIL);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_sleep_overview, LAYOUT_FRAGMENTSLEEPOVERVIEW);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_sleep_overview_day, LAYOUT_FRAGMENTSLEEPOVERVIEWDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_sleep_overview_month, LAYOUT_FRAGMENTSLEEPOVERVIEWMONTH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_sleep_overview_week, LAYOUT_FRAGMENTSLEEPOVERVIEWWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_troubleshooting, LAYOUT_FRAGMENTTROUBLESHOOTING);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_update_failed_troubleshooting, LAYOUT_FRAGMENTUPDATEFAILEDTROUBLESHOOTING);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_update_firmware, LAYOUT_FRAGMENTUPDATEFIRMWARE);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_watch_app_search, LAYOUT_FRAGMENTWATCHAPPSEARCH);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_watch_apps, LAYOUT_FRAGMENTWATCHAPPS);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_watch_setting, LAYOUT_FRAGMENTWATCHSETTING);
        layoutIdMap.put(com.portfolio.platform.R.layout.fragment_weather_setting, LAYOUT_FRAGMENTWEATHERSETTING);
        // The first item_ layout enters the same map as the screens. Nothing in the lookup
        // separates row layouts from whole-screen layouts; each gets its binding through the same
        // tag check.
        layoutIdMap.put(com.portfolio.platform.R.layout.item_active_time_day, LAYOUT_ITEMACTIVETIMEDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_active_time_week, LAYOUT_ITEMACTIVETIMEWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_active_time_workout_day, LAYOUT_ITEMACTIVETIMEWORKOUTDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_activity_day, LAYOUT_ITEMACTIVITYDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_activity_week, LAYOUT_ITEMACTIVITYWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_activity_workout_day, LAYOUT_ITEMACTIVITYWORKOUTDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_alarm, LAYOUT_ITEMALARM);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_app_hybrid_notification, LAYOUT_ITEMAPPHYBRIDNOTIFICATION);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_app_notification, LAYOUT_ITEMAPPNOTIFICATION);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_calories_day, LAYOUT_ITEMCALORIESDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_calories_week, LAYOUT_ITEMCALORIESWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_calories_workout_day, LAYOUT_ITEMCALORIESWORKOUTDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_contact, LAYOUT_ITEMCONTACT);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_contact_hybrid, LAYOUT_ITEMCONTACTHYBRID);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_default_place_commute_time, LAYOUT_ITEMDEFAULTPLACECOMMUTETIME);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_favorite_contact_notification, LAYOUT_ITEMFAVORITECONTACTNOTIFICATION);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_goal_tracking_day, LAYOUT_ITEMGOALTRACKINGDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_goal_tracking_week, LAYOUT_ITEMGOALTRACKINGWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_heart_rate_day, LAYOUT_ITEMHEARTRATEDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_heart_rate_week, LAYOUT_ITEMHEARTRATEWEEK);
        // This put uses the spelling item_heartrate_workout_day; the case for
        // LAYOUT_ITEMHEARTRATEWORKOUTDAY compares against "layout/item_heartrate_workout_day_0"
        // with the same spelling, so the two must change together.
        layoutIdMap.put(com.portfolio.platform.R.layout.item_heartrate_workout_day, LAYOUT_ITEMHEARTRATEWORKOUTDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_notification_hybrid, LAYOUT_ITEMNOTIFICATIONHYBRID);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_permission, LAYOUT_ITEMPERMISSION);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_recorded_goal_tracking, LAYOUT_ITEMRECORDEDGOALTRACKING);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_single_permission, LAYOUT_ITEMSINGLEPERMISSION);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_sleep_day, LAYOUT_ITEMSLEEPDAY);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_sleep_week, LAYOUT_ITEMSLEEPWEEK);
        layoutIdMap.put(com.portfolio.platform.R.layout.item_workout, LAYOUT_ITEMWORKOUT);
        layoutIdMap.put(com.portfolio.platform.R.layout.view_no_device, LAYOUT_VIEWNODEVICE);
        // The last put ends the static initializer. The JVM runs it once, under the
        // class-initialization lock, before any method of the class can read layoutIdMap, so later
        // reads from any thread see the fully filled map as long as nothing writes to it
        // afterwards.
        layoutIdMap.put(com.portfolio.platform.R.layout.view_tab_custom, LAYOUT_VIEWTABCUSTOM);
    }

    /**
     * Single-view overload. It gets its result in three steps: map the layout id to a local id,
     * require a non-null tag on the root view, then delegate to the group method covering that
     * local id, which checks the tag string and builds the binding. Each successful call returns a
     * new binding object; nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout id absent from the map this yields 0, the SparseIntArray default, which is
        // why no constant uses 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only mapped layouts go further. For an unknown layout id the method skips the tag check
        // entirely and returns null, even when the view has no tag, so a null result here means
        // "not one of this mapper's layouts" rather than an error.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be mapped, and it is passed into
            // the group method so the view is not queried twice.
            final Object tag = view.getTag();
            if(tag == null) {
                // A missing tag fails here with a plain RuntimeException, before any group is
                // chosen; a tag that is present but wrong fails later with
                // IllegalArgumentException. The two exception types and messages tell a missing
                // tag apart from a mismatched one.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 per method
            switch((localizedLayoutId - 1) / 50) {
                // Group 0 holds local ids 1 to 50: 1 gives (1 - 1) / 50 = 0 and 50 gives 49 / 50 =
                // 0.
                case 0: {
                    return getLayoutGroup0(bindingComponent, view, localizedLayoutId, tag);
                }
                // Group 1 holds local ids 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 =
                // 1.
                case 1: {
                    return getLayoutGroup1(bindingComponent, view, localizedLayoutId, tag);
                }
                // Group 2 holds local ids 101 to 133: 101 gives 100 / 50 = 2 and 133 gives 132 /
                // 50 = 2. No computed value above 2 can arise from the current constants.
                case 2: {
                    return getLayoutGroup2(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unmapped layout ids. With the current constants a mapped id always lands in
        // a group whose switch has a case for it, and every such case either returns or throws, so
        // mapped ids do not reach this line.
        return null;
    }

    /**
     * Handles local ids 1 to 50. It does not recheck the range; an id outside its cases simply
     * falls through the switch and returns null. The tag has already been checked for null by the
     * caller.
     */
    private final ViewDataBinding getLayoutGroup0(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Switching on the local id instead of the resource id keeps the case labels compile-time
        // constants; R.layout values are not guaranteed to be usable as case labels.
        switch(localizedLayoutId) {
            // Every case follows one pattern: compare the tag with the layout's exact tag string,
            // construct the binding on a match, otherwise throw. No case falls through to the
            // next, because each branch ends in return or throw.
            case LAYOUT_ACTIVITYSEARCHRINGPHONE: {
                // Calling equals on the string literal rather than on the tag means a tag of any
                // type can be compared; a tag that is not a String, or a String that differs in
                // any character, makes equals return false.
                if ("layout/activity_search_ringphone_0".equals(tag)) {
                    // On a match a new binding is built from the component and the root view; the
                    // same view passed twice yields two separate binding objects.
                    return new com.solrerio.blesdk.obfuscated.ImageRecyclerTextBindingImpl(bindingComponent, view);
                }
                // String concatenation turns the received tag into text through its toString, so
                // the message shows what tag was actually found, whatever its type.
                throw new IllegalArgumentException("The tag for activity_search_ringphone is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWEBVIEW: {
                if ("layout/activity_webview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTABOUT: {
                if ("layout/fragment_about_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVETIMEDETAIL: {
                if ("layout/fragment_active_time_detail_0".equals(tag)) {
                    // Some cases construct a class whose name ends in Impl and some one without;
                    // the switch treats them alike, needing only a ViewDataBinding subclass with a
                    // constructor taking the component and the view.
                    return new com.solrerio.blesdk.obfuscated.FragmentActiveTimeDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_time_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVETIMEOVERVIEW: {
                if ("layout/fragment_active_time_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentActiveTimeOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_time_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVETIMEOVERVIEWDAY: {
                if ("layout/fragment_active_time_overview_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentActiveTimeOverviewDayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_time_overview_day is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVETIMEOVERVIEWMONTH: {
                if ("layout/fragment_active_time_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentActiveTimeOverviewMonthBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_time_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVETIMEOVERVIEWWEEK: {
                if ("layout/fragment_active_time_overview_week_0".equals(tag)) {
                    // The tag string repeats the resource name from the put
                    // (fragment_active_time_overview_week) with a layout/ prefix and a _0 suffix;
                    // the comparison is exact and case-sensitive, so any other suffix or spacing
                    // causes the throw.
                    return new com.solrerio.blesdk.obfuscated.OverviewWeekChartAltBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_time_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYDETAIL: {
                if ("layout/fragment_activity_detail_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.OverviewDayFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYOVERVIEW: {
                if ("layout/fragment_activity_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SummaryCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYOVERVIEWDAY: {
                if ("layout/fragment_activity_overview_day_0".equals(tag)) {
                    // Worked example: local id 11 reaches here after (11 - 1) / 50 = 0; if the
                    // view's tag is "layout/fragment_activity_overview_day_0" a new binding is
                    // returned, and any other tag throws with that tag in the message.
                    return new com.solrerio.blesdk.obfuscated.OverviewDayIncludeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_overview_day is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYOVERVIEWMONTH: {
                if ("layout/fragment_activity_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CalendarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYOVERVIEWWEEK: {
                if ("layout/fragment_activity_overview_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.OverviewWeekChartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALARM: {
                if ("layout/fragment_alarm_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SettingsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALLOWNOTIFICATIONSERVICE: {
                if ("layout/fragment_allow_notification_service_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemLabelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_allow_notification_service is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBIRTHDAY: {
                if ("layout/fragment_birthday_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentBirthdayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALIBRATION: {
                if ("layout/fragment_calibration_0".equals(tag)) {
                    // A wrong tag is reported as IllegalArgumentException, an unchecked exception,
                    // so it propagates out of getDataBinder to whoever asked for the binding
                    // without any declaration on the method.
                    return new com.solrerio.blesdk.obfuscated.FragmentCalibrationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calibration is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALORIESDETAIL: {
                if ("layout/fragment_calories_detail_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DayOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALORIESOVERVIEW: {
                if ("layout/fragment_calories_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SummaryListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALORIESOVERVIEWDAY: {
                if ("layout/fragment_calories_overview_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DayChartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_overview_day is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALORIESOVERVIEWMONTH: {
                if ("layout/fragment_calories_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentCaloriesOverviewMonthBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALORIESOVERVIEWWEEK: {
                if ("layout/fragment_calories_overview_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WeekChartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCOMMUTETIMESETTINGS: {
                if ("layout/fragment_commute_time_settings_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DefaultPlaceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_commute_time_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCOMMUTETIMESETTINGSDEFAULTADDRESS: {
                if ("layout/fragment_commute_time_settings_default_address_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PlaceSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_commute_time_settings_default_address is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCOMPLICATIONSEARCH: {
                if ("layout/fragment_complication_search_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.EditSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_complication_search is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCOMPLICATIONS: {
                if ("layout/fragment_complications_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_complications is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONNECTEDAPPS: {
                if ("layout/fragment_connected_apps_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.NotificationSettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connected_apps is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCUSTOMIZETHEME: {
                if ("layout/fragment_customize_theme_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RecyclerTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customize_theme is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDACTIVETIME: {
                if ("layout/fragment_dashboard_active_time_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_active_time is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDACTIVITY: {
                if ("layout/fragment_dashboard_activity_0".equals(tag)) {
                    // Binding class names and layout names need not resemble each other; which
                    // class a layout gets is decided solely by this line, so when changing a
                    // layout, follow the case rather than the class name.
                    return new com.solrerio.blesdk.obfuscated.FragmentDashboardActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_activity is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDCALORIES: {
                if ("layout/fragment_dashboard_calories_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentDashboardCaloriesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_calories is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDGOALTRACKING: {
                if ("layout/fragment_dashboard_goal_tracking_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentDashboardGoalTrackingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_goal_tracking is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDHEARTRATE: {
                if ("layout/fragment_dashboard_heartrate_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentDashboardHeartrateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_heartrate is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDASHBOARDSLEEP: {
                if ("layout/fragment_dashboard_sleep_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentDashboardSleepBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_sleep is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDELETEACCOUNT: {
                if ("layout/fragment_delete_account_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentDeleteAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDIANACUSTOMIZEEDIT: {
                if ("layout/fragment_diana_customize_edit_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PresetsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diana_customize_edit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDONOTDISTURBSCHEDULEDTIME: {
                if ("layout/fragment_do_not_disturb_scheduled_time_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.NumberPickerLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_do_not_disturb_scheduled_time is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTEMAILVERIFICATION: {
                if ("layout/fragment_email_verification_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CreateAccountLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTEXPLOREWATCH: {
                if ("layout/fragment_explore_watch_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PageIndicatorLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_explore_watch is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFINDDEVICE: {
                if ("layout/fragment_find_device_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ProfileItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_find_device is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORD: {
                if ("layout/fragment_forgot_password_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.TextInputFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGETTINGSTARTED: {
                if ("layout/fragment_getting_started_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DashBarLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_getting_started is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGOALTRACKINGDETAIL: {
                if ("layout/fragment_goal_tracking_detail_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.OverviewDayLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goal_tracking_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGOALTRACKINGOVERVIEW: {
                if ("layout/fragment_goal_tracking_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RecyclerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goal_tracking_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWDAY: {
                if ("layout/fragment_goal_tracking_overview_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.OverviewChartLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goal_tracking_overview_day is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWMONTH: {
                if ("layout/fragment_goal_tracking_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CalendarLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goal_tracking_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGOALTRACKINGOVERVIEWWEEK: {
                if ("layout/fragment_goal_tracking_overview_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WeekChartLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goal_tracking_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHEARTRATEDETAIL: {
                if ("layout/fragment_heartrate_detail_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.HeartRateDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heartrate_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHEARTRATEOVERVIEW: {
                if ("layout/fragment_heartrate_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.HeartRateItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heartrate_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHEARTRATEOVERVIEWDAY: {
                if ("layout/fragment_heartrate_overview_day_0".equals(tag)) {
                    // Last case of group 0, local id 50. Any case added to this switch must carry
                    // an id from 1 to 50, or getDataBinder will never route to it.
                    return new com.solrerio.blesdk.obfuscated.HeartRateWorkoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heartrate_overview_day is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id with no case in this switch, which with the current routing
        // cannot happen for ids read from the map.
        return null;
    }

    /**
     * Handles local ids 51 to 100, with the same tag rules as group 0. Its cases must stay in step
     * with the constants: moving a layout's number out of 51..100 without moving its case here
     * makes that layout return null.
     */
    private final ViewDataBinding getLayoutGroup1(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First case of group 1, local id 51; getDataBinder sends it here because (51 - 1) /
            // 50 = 1.
            case LAYOUT_FRAGMENTHEARTRATEOVERVIEWMONTH: {
                if ("layout/fragment_heartrate_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.HeartRateCalendarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heartrate_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHEARTRATEOVERVIEWWEEK: {
                if ("layout/fragment_heartrate_overview_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WeekHeartRateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_heartrate_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHELP: {
                if ("layout/fragment_help_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    // Worked example: fragment_home has local id 54, (54 - 1) / 50 = 1, so this
                    // case is the one reached, and the view must carry "layout/fragment_home_0" to
                    // get a binding back.
                    return new com.solrerio.blesdk.obfuscated.BottomNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEALERTS: {
                if ("layout/fragment_home_alerts_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.NoDeviceLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_alerts is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEALERTSHYBRID: {
                if ("layout/fragment_home_alerts_hybrid_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.NoDeviceListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_alerts_hybrid is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEDASHBOARD: {
                if ("layout/fragment_home_dashboard_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.TabbedDashboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_dashboard is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEDIANACUSTOMIZE: {
                if ("layout/fragment_home_diana_customize_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PagedIndicatorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_diana_customize is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEHYBRIDCUSTOMIZE: {
                if ("layout/fragment_home_hybrid_customize_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PagedIndicatorAltBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_hybrid_customize is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEPROFILE: {
                if ("layout/fragment_home_profile_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ScrollContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_profile is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOMEUPDATEFIRMWARE: {
                if ("layout/fragment_home_update_firmware_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CirclePagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_update_firmware is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHYBRIDCUSTOMIZEEDIT: {
                if ("layout/fragment_hybrid_customize_edit_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CardListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hybrid_customize_edit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMICROAPP: {
                if ("layout/fragment_micro_app_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ScrollListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_micro_app is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMICROAPPSEARCH: {
                if ("layout/fragment_micro_app_search_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SearchLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_micro_app_search is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONALLOWCALLSANDMESSAGES: {
                if ("layout/fragment_notification_allow_calls_and_messages_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.StatusIconLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_allow_calls_and_messages is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONAPPS: {
                if ("layout/fragment_notification_apps_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SwitchSettingLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_apps is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONCALLSANDMESSAGES: {
                if ("layout/fragment_notification_calls_and_messages_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.LinearListLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_calls_and_messages is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONCONTACTS: {
                if ("layout/fragment_notification_contacts_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentNotificationContactsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_contacts is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONCONTACTSANDAPPSASSIGNED: {
                if ("layout/fragment_notification_contacts_and_apps_assigned_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.LinearCardLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_contacts_and_apps_assigned is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONDIALLANDING: {
                if ("layout/fragment_notification_dial_landing_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SummaryDialBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_dial_landing is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONHYBRIDAPP: {
                if ("layout/fragment_notification_hybrid_app_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RecyclerEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_hybrid_app is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONHYBRIDCONTACT: {
                if ("layout/fragment_notification_hybrid_contact_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.AlphabetListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_hybrid_contact is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONHYBRIDEVERYONE: {
                if ("layout/fragment_notification_hybrid_everyone_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CheckableRowsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_hybrid_everyone is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONSETTINGSTYPE: {
                if ("layout/fragment_notification_settings_type_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ThreeLabelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_settings_type is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONWATCHREMINDERS: {
                if ("layout/fragment_notification_watch_reminders_0".equals(tag)) {
                    // The layout name appears three times in each case: in the tag literal, in the
                    // exception message, and implicitly through the constant. Renaming the layout
                    // file means updating both strings by hand, since only the R reference in the
                    // put is checked by the compiler.
                    return new com.solrerio.blesdk.obfuscated.FragmentNotificationWatchRemindersBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_watch_reminders is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGHEIGHTWEIGHT: {
                if ("layout/fragment_onboarding_height_weight_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RulerPickerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_height_weight is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTOPTIN: {
                if ("layout/fragment_opt_in_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SwitchRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_opt_in is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPAIRINGDEVICEFOUND: {
                if ("layout/fragment_pairing_device_found_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ButtonListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pairing_device_found is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPAIRINGINSTRUCTIONS: {
                if ("layout/fragment_pairing_instructions_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DialogActionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pairing_instructions is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPAIRINGLOOKFORDEVICE: {
                if ("layout/fragment_pairing_look_for_device_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WaveProgressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pairing_look_for_device is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPERMISSION: {
                if ("layout/fragment_permission_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.RecyclerListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPREFERREDUNIT: {
                if ("layout/fragment_preferred_unit_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SettingsScreenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_preferred_unit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILECHANGEPASS: {
                if ("layout/fragment_profile_change_pass_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FormInputBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_change_pass is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILEEDIT: {
                if ("layout/fragment_profile_edit_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentProfileEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILEGOALSEDIT: {
                if ("layout/fragment_profile_goals_edit_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.GoalEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_goals_edit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILESETUP: {
                if ("layout/fragment_profile_setup_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ReminderFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_setup is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREMINDTIME: {
                if ("layout/fragment_remind_time_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentRemindTimeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_remind_time is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREPLACEBATTERY: {
                if ("layout/fragment_replace_battery_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ScrollableButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_replace_battery is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEARCHSECONDTIMEZONE: {
                if ("layout/fragment_search_second_timezone_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.AlphabetIndexBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_second_timezone is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNIN: {
                if ("layout/fragment_signin_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNUP: {
                if ("layout/fragment_signup_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DashFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSLEEPDETAIL: {
                if ("layout/fragment_sleep_detail_0".equals(tag)) {
                    // Worked example: fragment_sleep_detail is local id 92, and (92 - 1) / 50 = 91
                    // / 50 = 1, so the lookup ends in this case inside group 1.
                    return new com.solrerio.blesdk.obfuscated.DashboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sleep_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSLEEPOVERVIEW: {
                if ("layout/fragment_sleep_overview_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FlexibleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sleep_overview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSLEEPOVERVIEWDAY: {
                if ("layout/fragment_sleep_overview_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PageIndicatorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sleep_overview_day is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSLEEPOVERVIEWMONTH: {
                if ("layout/fragment_sleep_overview_month_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.FragmentSleepOverviewMonthBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sleep_overview_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSLEEPOVERVIEWWEEK: {
                if ("layout/fragment_sleep_overview_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SleepWeekChartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sleep_overview_week is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTROUBLESHOOTING: {
                if ("layout/fragment_troubleshooting_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ScrollButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_troubleshooting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUPDATEFAILEDTROUBLESHOOTING: {
                if ("layout/fragment_update_failed_troubleshooting_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ProgressScrollBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_failed_troubleshooting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUPDATEFIRMWARE: {
                if ("layout/fragment_update_firmware_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ViewDashboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_firmware is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWATCHAPPSEARCH: {
                if ("layout/fragment_watch_app_search_0".equals(tag)) {
                    // Last case of group 1, local id 100; the following id, 101, already belongs
                    // to getLayoutGroup2.
                    return new com.solrerio.blesdk.obfuscated.SearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watch_app_search is invalid. Received: " + tag);
            }
        }
        // Falls through only for ids without a case here; mapped ids routed to this group always
        // hit a case.
        return null;
    }

    /**
     * Handles local ids 101 to 133, the last three fragment layouts followed by all item_ and
     * view_ layouts. There is room for ids up to 150 before a fourth group would be needed.
     */
    private final ViewDataBinding getLayoutGroup2(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First case of group 2, local id 101: (101 - 1) / 50 = 2.
            case LAYOUT_FRAGMENTWATCHAPPS: {
                if ("layout/fragment_watch_apps_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watch_apps is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWATCHSETTING: {
                if ("layout/fragment_watch_setting_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watch_setting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWEATHERSETTING: {
                if ("layout/fragment_weather_setting_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.PickerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_weather_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVETIMEDAY: {
                if ("layout/item_active_time_day_0".equals(tag)) {
                    // Item layouts are matched by the same "layout/<name>_0" rule; each inflated
                    // row's root view needs that tag or the binding request throws.
                    return new com.solrerio.blesdk.obfuscated.ItemActiveTimeDayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_active_time_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVETIMEWEEK: {
                if ("layout/item_active_time_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_active_time_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVETIMEWORKOUTDAY: {
                if ("layout/item_active_time_workout_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemActiveTimeWorkoutDayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_active_time_workout_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVITYDAY: {
                if ("layout/item_activity_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemActivityDayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_activity_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVITYWEEK: {
                if ("layout/item_activity_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemActivityWeekBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_activity_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMACTIVITYWORKOUTDAY: {
                if ("layout/item_activity_workout_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.StatsItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_activity_workout_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALARM: {
                if ("layout/item_alarm_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CardSwitchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPHYBRIDNOTIFICATION: {
                if ("layout/item_app_hybrid_notification_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ConstraintSwitchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app_hybrid_notification is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPNOTIFICATION: {
                if ("layout/item_app_notification_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ImageSwitchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app_notification is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCALORIESDAY: {
                if ("layout/item_calories_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DayStatsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_calories_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCALORIESWEEK: {
                if ("layout/item_calories_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DayStatsContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_calories_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCALORIESWORKOUTDAY: {
                if ("layout/item_calories_workout_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.TextImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_calories_workout_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTACT: {
                if ("layout/item_contact_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.CheckboxRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTACTHYBRID: {
                if ("layout/item_contact_hybrid_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemContactHybridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_contact_hybrid is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMDEFAULTPLACECOMMUTETIME: {
                if ("layout/item_default_place_commute_time_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemDefaultPlaceCommuteTimeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_default_place_commute_time is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFAVORITECONTACTNOTIFICATION: {
                if ("layout/item_favorite_contact_notification_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemFavoriteContactNotificationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite_contact_notification is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGOALTRACKINGDAY: {
                if ("layout/item_goal_tracking_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemGoalTrackingDayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_goal_tracking_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGOALTRACKINGWEEK: {
                if ("layout/item_goal_tracking_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemGoalTrackingWeekBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_goal_tracking_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHEARTRATEDAY: {
                if ("layout/item_heart_rate_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ItemHeartRateDayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_heart_rate_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHEARTRATEWEEK: {
                if ("layout/item_heart_rate_week_0".equals(tag)) {
                    // Tag spelled item_heart_rate_week with underscores between heart and rate,
                    // matching the put for the same resource; the workout-day item below uses the
                    // other spelling.
                    return new com.solrerio.blesdk.obfuscated.HeartRateFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_heart_rate_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHEARTRATEWORKOUTDAY: {
                if ("layout/item_heartrate_workout_day_0".equals(tag)) {
                    // Tag spelled item_heartrate_workout_day, agreeing with its put; changing the
                    // resource name would require editing this literal and the message to match.
                    return new com.solrerio.blesdk.obfuscated.DailySummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_heartrate_workout_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMNOTIFICATIONHYBRID: {
                if ("layout/item_notification_hybrid_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.WatchItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_hybrid is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPERMISSION: {
                if ("layout/item_permission_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ButtonRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMRECORDEDGOALTRACKING: {
                if ("layout/item_recorded_goal_tracking_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.StatItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_recorded_goal_tracking is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSINGLEPERMISSION: {
                if ("layout/item_single_permission_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.ActionRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_single_permission is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSLEEPDAY: {
                if ("layout/item_sleep_day_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SleepDetailFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sleep_day is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSLEEPWEEK: {
                if ("layout/item_sleep_week_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SleepFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sleep_week is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMWORKOUT: {
                if ("layout/item_workout_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.DetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_workout is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWNODEVICE: {
                if ("layout/view_no_device_0".equals(tag)) {
                    return new com.solrerio.blesdk.obfuscated.SummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_no_device is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWTABCUSTOM: {
                if ("layout/view_tab_custom_0".equals(tag)) {
                    // Last case overall, local id 133, the highest value in the map; (133 - 1) /
                    // 50 = 2 routes it here.
                    return new com.solrerio.blesdk.obfuscated.CardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tab_custom is invalid. Received: " + tag);
            }
        }
        // Reached only for ids with no case in group 2, which cannot come from the current map.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. It only consults the first view's tag,
     * and it has no group switch, so after the tag check it reaches the final return.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null at once, before any lookup, so views[0] below is
        // never read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload, returning 0 for layout ids not in the map.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the tags of the other views in the array are
            // not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A mapped layout whose first view has no tag throws here, matching the
                // single-view overload's message and exception type.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, whether or not the layout id was
        // mapped.
        return null;
    }

    /**
     * Lists the other mappers this one is used alongside. It returns one entry: the mapper from
     * androidx.databinding.library.baseAdapters.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is sized for exactly one element, matching the single add below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new DataBinderMapperImpl and a new list are created on every call; no instance is kept
        // or shared by this class.
        result.add(new DataBinderMapperImpl());
        // The returned ArrayList is mutable; callers that change it affect only their own copy,
        // since the next call builds a fresh one.
        return result;
    }
}
