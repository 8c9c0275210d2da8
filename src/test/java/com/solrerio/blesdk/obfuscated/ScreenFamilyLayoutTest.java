/*
 * Parameterised over screen families, each a name plus a flat list of layout id and binding class
 * pairs. For each pair the test inflates the layout through DataBindingUtil under the app theme
 * and checks that the result is an instance of the listed class. It then walks the binding's
 * declared view and binding fields up to ViewDataBinding, recursing into included bindings.
 * Problems go into one list rather than stopping at the first. A single assertion at the end
 * reports them one per line, so one run names every broken layout of a family.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen family's layouts inflate through DataBindingUtil and AppDataBinderMapper into the
 * binding type that their screen casts to, with every view of the binding (and of its included
 * bindings) found: a missing view leaves a field null, a mistyped one fails the binding's cast.
 * Layouts are named by the number the screen's code passes where it passes one (public.xml pins).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenFamilyLayoutTest {

    /**
     * The pattern "{0}" names each run after its family, the first element of its parameter array.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> families() {
        // Entries alternate an int layout id and a Class, given either as R.layout constants or as
        // plain integers, both used unchanged. An odd count or a swapped pair makes the reads in
        // the test loop throw outside its try block and stop the run.
        return Arrays.asList(
                family("onboarding and sign-in",
                        2131558580, BaseFormBinding.class,
                        2131558581, BaseDashFormBinding.class,
                        2131558526, ScrollFormLayoutBinding.class,
                        R.layout.fragment_email_verification, CreateAccountLayoutBinding.class,
                        2131558527, DashBarBindingBase.class,
                        2131558499, FragmentBirthdayBindingImpl.class,
                        2131558562, PickerBinding.class,
                        R.layout.fragment_profile_setup, ReminderFormBinding.class,
                        2131558524, PageIndicatorLayoutBinding.class,
                        R.layout.fragment_opt_in, SwitchRowBinding.class,
                        R.layout.fragment_permission, FragmentPermissionBinding.class,
                        2131558644, ButtonRowBinding.class,
                        2131558650, ActionRowBinding.class,
                        2131558498, ItemLabelBinding.class),
                family("home dashboard and firmware update",
                        R.layout.fragment_home, BottomNavPagerBinding.class,
                        2131558542, HomeDashboardBinding.class,
                        R.layout.fragment_dashboard_activity, RecyclerListBinding.class,
                        R.layout.fragment_dashboard_active_time, RecyclerBinding.class,
                        R.layout.fragment_dashboard_calories, FragmentDashboardCaloriesBinding.class,
                        R.layout.fragment_dashboard_goal_tracking, FragmentDashboardGoalTrackingBinding.class,
                        R.layout.fragment_dashboard_heartrate, FragmentDashboardHeartrateBinding.class,
                        R.layout.fragment_dashboard_sleep, FragmentDashboardSleepBinding.class,
                        R.layout.view_tab_custom, BaseCardBinding.class,
                        R.layout.view_no_device, BaseSummaryBinding.class,
                        2131558546, CirclePagerBindingBase.class,
                        2131558591, AbstractDashBoardBinding.class,
                        2131558590, AbstractProgressScrollBinding.class),
                family("activity and active time",
                        R.layout.fragment_activity_detail, OverviewDayFragmentBinding.class,
                        2131558493, SummaryCardBinding.class,
                        2131558494, OverviewDayIncludeBinding.class,
                        2131558495, CalendarBinding.class,
                        2131558496, OverviewWeekChartBinding.class,
                        R.layout.item_activity_day, ItemActivityDayBinding.class,
                        R.layout.item_activity_week, ItemActivityWeekBinding.class,
                        2131558605, ActivityWorkoutDayBinding.class,
                        R.layout.fragment_active_time_detail, OverviewBinding.class,
                        2131558488, ActiveTimeOverviewBinding.class,
                        2131558489, FragmentActiveTimeOverviewDayBinding.class,
                        2131558490, ActiveTimeOverviewMonthBinding.class,
                        2131558491, AbstractOverviewWeekChartBinding.class,
                        2131558600, AbstractItemActiveTimeDayBinding.class,
                        2131558601, AbstractItemListBinding.class,
                        R.layout.item_active_time_workout_day, ItemActiveTimeWorkoutDayBinding.class,
                        2131558657, BaseDetailBinding.class),
                family("calories and heart rate",
                        2131558501, AbstractDayOverviewBinding.class,
                        2131558502, AbstractSummaryListBinding.class,
                        2131558503, AbstractDayChartBinding.class,
                        2131558504, AbstractCalendarBinding.class,
                        2131558505, AbstractWeekChartBinding.class,
                        2131558612, DayStatsBinding.class,
                        2131558613, DayStatsContainerBinding.class,
                        2131558614, TextImageBinding.class,
                        R.layout.fragment_heartrate_detail, HeartRateDetailBinding.class,
                        R.layout.fragment_heartrate_overview, HeartRateItemBinding.class,
                        R.layout.fragment_heartrate_overview_day, HeartRateWorkoutBinding.class,
                        2131558536, HeartRateCalendarBinding.class,
                        2131558537, WeekHeartRateBinding.class,
                        2131558634, ItemHeartRateDayBinding.class,
                        2131558636, HeartRateFragmentBinding.class,
                        2131558638, DailySummaryBinding.class),
                family("sleep",
                        R.layout.fragment_sleep_detail, PagerIndicatorBinding.class,
                        2131558583, AbstractFlexibleTextBinding.class,
                        2131558584, AbstractPageIndicatorBinding.class,
                        2131558585, FragmentSleepOverviewMonthBinding.class,
                        2131558586, AbstractSleepWeekChartBinding.class,
                        2131558651, SleepDetailFragmentBinding.class,
                        2131558652, SleepFragmentBinding.class),
                family("goal tracking",
                        2131558528, OverviewDayBindingBase.class,
                        2131558529, RecyclerBindingBase.class,
                        2131558530, OverviewChartBindingBase.class,
                        2131558531, CalendarBindingBase.class,
                        2131558532, WeekChartBindingBase.class,
                        R.layout.item_goal_tracking_day, ItemGoalTrackingDayBinding.class,
                        R.layout.item_goal_tracking_week, ItemGoalTrackingWeekBinding.class,
                        R.layout.item_recorded_goal_tracking, StatItemBinding.class),
                family("alerts and alarms",
                        R.layout.fragment_home_alerts, SettingsDetailBinding.class,
                        2131558541, NoDeviceBaseBinding.class,
                        R.layout.fragment_alarm, SettingsFragmentBinding.class,
                        2131558607, CardSwitchBinding.class,
                        R.layout.fragment_do_not_disturb_scheduled_time, NumberPickerLayoutBinding.class,
                        R.layout.fragment_remind_time, NumberPickerBinding.class,
                        R.layout.fragment_notification_watch_reminders, FragmentNotificationWatchRemindersBinding.class),
                family("notifications",
                        2131558551, StatusIconBaseBinding.class,
                        R.layout.fragment_notification_apps, SwitchSettingBaseBinding.class,
                        R.layout.fragment_notification_dial_landing, SummaryDialBinding.class,
                        R.layout.fragment_notification_calls_and_messages, LinearListBaseBinding.class,
                        2131558554, FragmentNotificationContactsBinding.class,
                        R.layout.fragment_notification_contacts_and_apps_assigned, LinearCardBaseBinding.class,
                        2131558557, RecyclerEditBinding.class,
                        R.layout.fragment_notification_hybrid_contact, AlphabetListBinding.class,
                        2131558559, CheckableRowsBinding.class,
                        2131558560, ThreeLabelBinding.class,
                        2131558608, ConstraintSwitchBinding.class,
                        2131558609, ImageSwitchBinding.class,
                        2131558619, CheckboxRowBinding.class,
                        2131558620, CheckboxRowAltBinding.class,
                        R.layout.item_favorite_contact_notification, ItemFavoriteContactNotificationBinding.class,
                        2131558643, WatchItemBinding.class),
                family("customize diana and hybrid",
                        2131558543, PagerLayoutBinding.class,
                        2131558544, PagedIndicatorBindingBase.class,
                        R.layout.fragment_diana_customize_edit, PresetsLayoutBinding.class,
                        R.layout.fragment_hybrid_customize_edit, CustomizeWidgetBindingBase.class,
                        R.layout.fragment_complications, SettingsBinding.class,
                        R.layout.fragment_complication_search, EditSearchBinding.class,
                        R.layout.fragment_watch_apps, AbstractDetailBinding.class,
                        R.layout.fragment_watch_app_search, AbstractSearchBinding.class,
                        R.layout.fragment_micro_app, ScrollListBaseBinding.class,
                        R.layout.fragment_micro_app_search, SearchListBaseBinding.class,
                        R.layout.fragment_customize_theme, RecyclerTextBinding.class,
                        R.layout.fragment_search_second_timezone, BaseAlphabetIndexBinding.class,
                        2131558437, ImageRecyclerTextBinding.class),
                family("commute time and weather",
                        R.layout.fragment_commute_time_settings, AbstractDefaultPlaceBinding.class,
                        R.layout.fragment_commute_time_settings_default_address, AbstractPlaceSearchBinding.class,
                        2131558627, ItemDefaultPlaceCommuteTimeBinding.class,
                        2131558596, AbstractPickerBinding.class),
                family("profile and settings",
                        2131558545, ScrollableContentBindingBase.class,
                        2131558572, RulerPickerBinding.class,
                        R.layout.fragment_profile_goals_edit, GoalEditBinding.class,
                        2131558571, FormInputBinding.class,
                        R.layout.fragment_preferred_unit, SettingsScreenBinding.class,
                        2131558486, ItemBinding.class,
                        R.layout.fragment_help, ProfileBinding.class,
                        R.layout.fragment_delete_account, FragmentDeleteAccountBinding.class,
                        R.layout.fragment_replace_battery, BaseButtonsTextBinding.class,
                        2131558588, AbstractScrollButtonBinding.class,
                        2131558511, NotificationSettingsBinding.class,
                        R.layout.activity_webview, WebViewBinding.class),
                family("device and pairing",
                        R.layout.fragment_pairing_device_found, ButtonListBinding.class,
                        R.layout.fragment_pairing_instructions, DialogActionsBinding.class,
                        R.layout.fragment_pairing_look_for_device, WaveProgressBinding.class,
                        2131558595, AbstractCardBinding.class,
                        R.layout.fragment_find_device, ProfileItemLayoutBinding.class,
                        R.layout.fragment_calibration, FragmentCalibrationBinding.class));
    }

    /**
     * Packs the varargs into a two-element array, the name and the whole pair list, so the runner
     * passes the list as the constructor's second argument.
     */
    private static Object[] family(String name, Object... layoutsAndBindings) {
        return new Object[]{name, layoutsAndBindings};
    }

    /**
     * Holds this run's pairs; the name reaches the runner's title through the Parameters pattern
     * and is not kept here.
     */
    private final Object[] layoutsAndBindings;

    public ScreenFamilyLayoutTest(String name, Object[] layoutsAndBindings) {
        this.layoutsAndBindings = layoutsAndBindings;
    }

    @Test
    public void eachLayoutInflatesIntoItsScreensBindingWithEveryViewFound() throws Exception {
        // The theme wrapper gives the inflater AppTheme, so theme attributes used by the layouts
        // resolve against it.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> faults = new ArrayList<>();
        // Steps by two: index i holds the layout id and i + 1 its expected binding class.
        for (int i = 0; i < layoutsAndBindings.length; i += 2) {
            int layoutId = (Integer) layoutsAndBindings[i];
            // The entry name labels every message, so even a layout given by a bare number shows a
            // readable name.
            String layout = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            Class<?> expected = (Class<?>) layoutsAndBindings[i + 1];
            try {
                // Inflating with a null parent and attach false builds the layout on its own. The
                // binding class is chosen by the data binding mapper, which is what the isInstance
                // check tests.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                // If inflate returns null, isInstance is false and the message reads "gives null".
                // A wrong class is recorded without walking its fields.
                if (!expected.isInstance(binding)) {
                    faults.add(layout + " gives " + binding + ", not a " + expected.getSimpleName());
                } else {
                    findViews(layout, binding, faults);
                }
            } catch (RuntimeException e) {
                // Follows the cause chain to its last link and records it next to the outer
                // message, so a wrapped inflation error shows its root.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                faults.add(layout + ": " + e.getMessage() + " <- " + cause);
            }
        }
        // Joining the list gives one failure message with a line per problem; an empty list
        // passes.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Adds a line for each bound field left null, labelled with the layout path, the declaring
     * class and the field name.
     */
    private static void findViews(String layout, ViewDataBinding binding, List<String> faults) throws Exception {
        // Walks from the binding's concrete class up through its superclasses, so fields declared
        // in generated base classes are checked along with those of the implementation. The loop
        // ends because every binding class has ViewDataBinding as an ancestor.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields typed as a View or as a ViewDataBinding count; fields of any other
                // type are ignored.
                boolean bound = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                // Static fields are skipped because they do not belong to this binding instance.
                if (!bound || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // setAccessible is needed for fields that are not public.
                field.setAccessible(true);
                Object view = field.get(binding);
                if (view == null) {
                    faults.add(layout + " has no view for " + type.getSimpleName() + "." + field.getName());
                } else if (view instanceof ViewDataBinding) {
                    // An included binding is walked with its field name appended to the path, as
                    // in "layout > field", so its own null fields are reported under that path.
                    findViews(layout + " > " + field.getName(), (ViewDataBinding) view, faults);
                }
            }
        }
    }
}
