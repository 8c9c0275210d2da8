/*
 * Turns app events such as failed network responses, device and sync failures, permission needs
 * and destructive confirmations into dialogs shown through a fragment manager. Every public method
 * follows the same path: it resolves localized strings with LanguageHelper against the running app
 * instance, fills and hides views on an AlertDialogFragment.Builder for one layout, and shows the
 * result under a fixed tag string. Some methods also attach a Bundle holding the item the dialog
 * is about, such as a contact group, a wrapper or a device serial, so it travels with the shown
 * fragment. The two response-code methods route a numeric code to one of the private builders. The
 * class keeps no mutable state and is reached through its single shared instance.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.network.utils.ReturnCodeRangeChecker;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.DashbarData;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.enums.GoalType;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Builds and shows the app's alert dialogs, each under its own fragment tag.
 */
public final class AlertDialogHelper {
    /**
     * Log tag for the debug line written when a response code counts as success; it is the simple
     * class name.
     */
    private static final String TAG = AlertDialogHelper.class.getSimpleName();
    /**
     * The only instance callers use; the class holds just these two constants, so one shared
     * object serves every screen.
     */
    public static final AlertDialogHelper instance = new AlertDialogHelper();

    /**
     * Private so the shared instance above stays the only one.
     */
    private AlertDialogHelper() {
    }

    // The layout used here has no title view, so only the content is shown.
    private final void requestLocationServicePermission(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String title, java.lang.String content) {
        // Backs showLocationPermissionRequiredDialog and showLocationServiceRequiredDialog, which
        // both land under the tag REQUEST_LOCATION_SERVICE_PERMISSION, so the tag alone does not
        // say which of the two prompts was shown. Only the content comes from the caller; both
        // action labels are fixed localized strings.
        new AlertDialogFragment.Builder(2131558479).hideView(2131362942).hideView(2131362864).setText(2131362886, content).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820974)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820975)).show(fragmentManager, "REQUEST_LOCATION_SERVICE_PERMISSION");
    }

    /**
     * Unlike requestLocationServicePermission, this writes the caller's title into helper_text, so
     * title and content both appear. It backs showTurnOnLocationDialog and
     * showTurnOnLocationGpsDialog, which therefore share the tag REQUEST_OPEN_LOCATION_SERVICE.
     */
    private final void showOpenLocationServiceDialog(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String title, java.lang.String content) {
        new AlertDialogFragment.Builder(2131558480).hideView(2131362942).hideView(2131362864).setText(R.id.helper_text, title).setText(2131362886, content).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821207)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).show(fragmentManager, "REQUEST_OPEN_LOCATION_SERVICE");
    }

    /**
     * Shown by both response routers for code 429. Its tag SERVER_MAINTENANCE is also used by
     * showServerUnderMaintenanceDialog, so the tag alone cannot separate code 429 from 500, 503 or
     * 504.
     */
    private final void showServerMaintenanceDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821509)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821122)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).hideView(2131362942).show(fragmentManager, "SERVER_MAINTENANCE");
    }

    /**
     * Used only when an error code matches none of the special cases and arrives with a non-empty
     * message; that message goes into the body as is, while the title and action label come from
     * resources.
     */
    private final void showServerErrorDialog(java.lang.String message, androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820971)).setText(2131362886, message).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820969)).hideView(2131362942).show(fragmentManager, "SERVER_ERROR");
    }

    /**
     * Same title and body as the no-internet dialog, but on its own layout and built
     * non-cancelable; showNetworkResponseErrorDialog uses it for code 601.
     */
    private final void showNetworkErrorNotCancelable(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558483).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820971)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820970)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820969)).hideView(2131362942).setCancelable(false).show(fragmentManager, "NETWORK_ERROR");
    }

    /**
     * Reached for codes 500, 503 and 504 in both response routers; 503 and 504 arrive here by
     * breaking out of the switch rather than returning.
     */
    private final void showServerUnderMaintenanceDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821038)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821039)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821037)).hideView(2131362942).show(fragmentManager, "SERVER_MAINTENANCE");
    }

    /**
     * The fallback for code 408 and for any unmatched error code whose message is null or empty,
     * since TextUtils.isEmpty treats both the same.
     */
    private final void showNetworkErrorDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820971)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820999)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820969)).hideView(2131362942).show(fragmentManager, "NETWORK_ERROR");
    }

    /**
     * Reached from showResponseErrorDialog for code 601. It shares its title and body resources
     * with showNetworkErrorNotCancelable but uses a different layout and stays cancelable.
     */
    private final void showNoInternetConnectionDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).hideView(2131362942).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820971)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820970)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820972)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820973)).hideView(2131362864).show(fragmentManager, "NO_INTERNET_CONNECTION");
    }

    /**
     * No bundle is attached, so nothing about the alarm travels with the dialog; only the
     * CONFIRM_DELETE_ALARM tag identifies it.
     */
    public final void showConfirmDeleteAlarmDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558479).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820564)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820563)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820562)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_DELETE_ALARM");
    }

    /**
     * Uses the same title resource as showServerMaintenanceDialog, showWrongFormatPasswordDialog
     * and showGeneralErrorDialog; only the body text and the tag differ.
     */
    public final void showSetAlarmFailedDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821509)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821634)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).hideView(2131362942).show(fragmentManager, "CONFIRM_SET_ALARM_FAILED");
    }

    /**
     * Permission prompt built the same way as showRequestNotificationAccessDialog and
     * showBluetoothOffDialog: title, body and two action labels, all from resources.
     */
    public final void showContactPhoneSmsPermissionDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).hideView(2131362942).hideView(2131362864).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821443)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821652)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821207)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).show(fragmentManager, "REQUEST_CONTACT_PHONE_SMS_PERMISSION");
    }

    /**
     * Identical in layout, strings and tag to showUnsavedChangeAlertDialog, so calling either
     * gives the same dialog under UNSAVED_CHANGE.
     */
    public final void showUnsavedChangeDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558479).hideView(2131362942).hideView(2131362864).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820625)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820624)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820623)).show(fragmentManager, "UNSAVED_CHANGE");
    }

    /**
     * Built non-cancelable with two action labels, so it cannot be dismissed without choosing one
     * of them.
     */
    public final void showAskToCancelWorkoutDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        AlertDialogFragment dialog = new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820997)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820996)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820995)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820994)).hideView(2131362942).hideView(2131362864).setCancelable(false).show(fragmentManager, "ASK_TO_CANCEL_WORKOUT");
        // The returned fragment is set non-cancelable directly as well as through the builder.
        dialog.setCancelable(false);
    }

    /**
     * Single-body notice on the same layout that showMaxAlarmsDialog,
     * showLocationMaximumReachedDialog, showFailDueToDeviceDisconnectedDialog and the sync-failed
     * dialogs use.
     */
    public final void showGoalTrackingAddFutureErrorDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820915)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820914)).hideView(2131362942).show(fragmentManager, "GOAL_TRACKING_ADD_FUTURE_ERROR");
    }

    /**
     * The tag NOTIFICATION_WARNING is also used by showGoalTrackingWarningDialog, so the two
     * warnings share one tag.
     */
    public final void showNotificationWarningDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).hideView(2131362942).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820610)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820609)).show(fragmentManager, "NOTIFICATION_WARNING");
    }

    /**
     * Shares its action label resource with showLocationMaximumReachedDialog; only the body and
     * the tag differ.
     */
    public final void showMaxAlarmsDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820547)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820660)).hideView(2131362942).show(fragmentManager, "MAX_NUMBER_OF_ALARMS");
    }

    /**
     * Maps a response code to at most one dialog. Success codes only log and 401 shows nothing;
     * 408 gives the network error, 429 the server-maintenance dialog, and 500, 503 and 504 the
     * under-maintenance dialog; 601 gives the no-internet dialog. Any other code shows the server
     * error with the message, or the network error when the message is null or empty. Example: 404
     * with message "Not found" reaches the switch default and shows that text.
     */
    public final void showResponseErrorDialog(int responseCode, java.lang.String message, androidx.fragment.app.FragmentManager fragmentManager) {
        // Checked first, so a success code never reaches the 401 or error branches, whatever range
        // the checker counts as success.
        if (ReturnCodeRangeChecker.isSuccessReturnCode(responseCode)) {
            FLogger.INSTANCE.getLocal().d(TAG, "Response is OK, no need to show error message");
        } else if (responseCode == 401) {
            // No dialog for 401
            return;
        } else {
            // The tests are nested as negations, so a code reaches the switch only after 408, 429,
            // 500 and 601 have all been ruled out.
            if (responseCode == 408) {
                showNetworkErrorDialog(fragmentManager);
            } else if (responseCode != 429) {
                // A code of 500 skips straight to the under-maintenance call below, the same
                // target that 503 and 504 reach by breaking out of the switch.
                if (responseCode != 500) {
                    // Returns here so the under-maintenance call after the switch does not run as
                    // well.
                    if (responseCode == 601) {
                        showNoInternetConnectionDialog(fragmentManager);
                        return;
                    }
                    switch (responseCode) {
                        case 503:
                        case 504:
                            break;
                        default:
                            // An empty message counts as absent, so code 404 with "" falls through
                            // to the generic network error dialog.
                            if (!TextUtils.isEmpty(message)) {
                                showServerErrorDialog(message, fragmentManager);
                                return;
                            }
                            showNetworkErrorDialog(fragmentManager);
                            return;
                    }
                }
                // Reached only by 500, 503 and 504; every other path inside this branch has
                // already returned.
                showServerUnderMaintenanceDialog(fragmentManager);
            } else {
                // Reached only for code 429.
                showServerMaintenanceDialog(fragmentManager);
            }
        }
    }

    /**
     * The only dialog on this layout that is built non-cancelable; the others sharing it can be
     * dismissed.
     */
    public final void showFirmwareUpdateFailDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820967)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820966)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820963)).setCancelable(false).hideView(2131362942).show(fragmentManager, "FIRMWARE_UPDATE_FAIL");
    }

    /**
     * Offers three pickers preset to the caller's time. Hour is limited to 1 through 12, minute to
     * 0 through 59, and a two-position picker from 0 to 1 takes its labels from displayedValues. A
     * 24-hour value such as 13 therefore lies outside the hour picker's range. Example: 3:07 in
     * the afternoon passes hour 3, minute 7 and the amPm index whose label stands for afternoon.
     */
    public final void showGoalTrackingAddDialog(androidx.fragment.app.FragmentManager fragmentManager, int hour, int minute, int amPm, java.lang.String[] displayedValues) {
        new AlertDialogFragment.Builder(2131558474).hideView(2131362126).hideView(R.id.root_view).addNumberPicker(2131362566, 1, 12, hour).addNumberPicker(2131362567, 0, 59, minute).addNumberPickerWithValues(2131362569, 0, 1, amPm, NumberPickerLarge.getTwoDigitFormatter(), displayedValues).show(fragmentManager, "GOAL_TRACKING_ADD");
    }

    /**
     * Shows progress out of a total in a DashbarData bound to one view, for example 2 of 3. The
     * email address goes into a text view, the dialog is built non-cancelable, and its background
     * is transparent.
     */
    public final void showEmailOtpVerificationDialog(androidx.fragment.app.FragmentManager fragmentManager, int progress, int total, java.lang.String emailAddress) {
        DashbarData dashbarData = new DashbarData(2131362627, progress, total);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_getting_started).setText(2131362234, emailAddress).setDashbarData(dashbarData).hideView(2131362434).hideView(2131361907).setShowImage(true).setCancelable(false).setBackgroundColor(R.color.transparent);
        // Built with create instead of show so the style can be applied before the fragment is
        // shown; a DialogFragment style only takes effect when set before its dialog is created.
        AlertDialogFragment dialog = builder.create("EMAIL_OTP_VERIFICATION");
        // Style 0 is DialogFragment.STYLE_NORMAL; the second argument is the theme resource
        // applied to the dialog.
        dialog.setStyle(0, 2131886095);
        dialog.show(fragmentManager, "EMAIL_OTP_VERIFICATION");
    }

    /**
     * Same routing as showResponseErrorDialog, with two differences: a success code returns at
     * once, and 601 shows the non-cancelable network error instead of the no-internet dialog. A
     * 401 still shows nothing.
     */
    public final void showNetworkResponseErrorDialog(androidx.fragment.app.FragmentManager fragmentManager, int responseCode, java.lang.String message) {
        if (ReturnCodeRangeChecker.isSuccessReturnCode(responseCode)) {
            FLogger.INSTANCE.getLocal().d(TAG, "Response is OK, no need to show error message");
            return;
        }
        if (responseCode == 408) {
            showNetworkErrorDialog(fragmentManager);
        } else if (responseCode != 401) {
            if (responseCode != 429) {
                if (responseCode != 500) {
                    if (responseCode == 601) {
                        // Non-cancelable here, where showResponseErrorDialog shows a dismissible
                        // no-internet dialog for the same code.
                        showNetworkErrorNotCancelable(fragmentManager);
                        return;
                    }
                    switch (responseCode) {
                        case 503:
                        case 504:
                            break;
                        default:
                            // A null or empty message falls back to the generic network error, as
                            // in showResponseErrorDialog.
                            if (!TextUtils.isEmpty(message)) {
                                showServerErrorDialog(message, fragmentManager);
                                return;
                            }
                            showNetworkErrorDialog(fragmentManager);
                            return;
                    }
                }
                // Reached for 500, 503 and 504 only; the other paths return first.
                showServerUnderMaintenanceDialog(fragmentManager);
            } else {
                showServerMaintenanceDialog(fragmentManager);
            }
        }
    }

    /**
     * Asks whether to remove a contact group and names only its first contact in the body. The
     * group goes into the bundle under CONFIRM_REMOVE_CONTACT_BUNDLE and is shown with the dialog,
     * so the answer can be tied back to that group.
     */
    public final void showConfirmRemoveContactDialog(androidx.fragment.app.FragmentManager fragmentManager, ContactGroup contactGroup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIRM_REMOVE_CONTACT_BUNDLE", contactGroup);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821617));
        java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821618);
        java.lang.Object[] args = new java.lang.Object[1];
        // Expects the group to hold at least one contact. With several, only the first display
        // name appears; for a group of "A" and "B" the text names "A".
        java.lang.Object firstContact = contactGroup.getContacts().get(0);
        args[0] = ((Contact) firstContact).getDisplayName();
        // Arrays.copyOf hands String.format a copy of the one-element array, so the template's
        // placeholder receives the display name.
        java.lang.String format = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
        builder.setText(2131362886, format).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821313)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820795)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_REMOVE_CONTACT", bundle);
    }

    /**
     * The GoalTrackingData entry to delete travels in the bundle under GOAL_TRACKING_DELETE_BUNDLE
     * with the dialog.
     */
    public final void showConfirmDeleteGoalTrackingDialog(androidx.fragment.app.FragmentManager fragmentManager, GoalTrackingData goalTrackingData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("GOAL_TRACKING_DELETE_BUNDLE", goalTrackingData);
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820919)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820918)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820917)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820916)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "GOAL_TRACKING_DELETE", bundle);
    }

    /**
     * Builds a message naming the highest allowed goal for the given type, with maxGoal filling
     * the template's single placeholder; for example, TOTAL_STEPS with 50000 formats the step
     * template with 50000. A null goalType throws NullPointerException at the switch.
     */
    public final void showGoalTrackingWarningDialog(androidx.fragment.app.FragmentManager fragmentManager, GoalType goalType, int maxGoal) {
        java.lang.String message;
        switch (goalType) {
            case TOTAL_STEPS: {
                java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821253);
                java.lang.Object[] args = {java.lang.Integer.valueOf(maxGoal)};
                message = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
                break;
            }
            case CALORIES: {
                java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821244);
                java.lang.Object[] args = {java.lang.Integer.valueOf(maxGoal)};
                message = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
                break;
            }
            case ACTIVE_TIME: {
                java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821246);
                java.lang.Object[] args = {java.lang.Integer.valueOf(maxGoal)};
                message = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
                break;
            }
            case TOTAL_SLEEP: {
                java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821248);
                java.lang.Object[] args = {java.lang.Integer.valueOf(maxGoal)};
                message = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
                break;
            }
            case GOAL_TRACKING: {
                java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821261);
                java.lang.Object[] args = {java.lang.Integer.valueOf(maxGoal)};
                message = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
                break;
            }
            // Any GoalType not listed gives an empty body, so only the action label carries text.
            default:
                message = "";
                break;
        }
        // Shown under NOTIFICATION_WARNING, the same tag as showNotificationWarningDialog.
        new AlertDialogFragment.Builder(2131558476).hideView(2131362942).setText(2131362886, message).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821252)).show(fragmentManager, "NOTIFICATION_WARNING");
    }

    /**
     * Asks whether to move a contact from one position to another. Special ids -100 and -200 are
     * shown with fixed localized names; any other contact uses its display name, and a wrapper
     * with no contact gives "". The wrapper goes into the bundle under
     * CONFIRM_REASSIGN_CONTACT_CONTACT_WRAPPER.
     */
    public final void showConfirmReassignContactDialog(androidx.fragment.app.FragmentManager fragmentManager, ContactWrapper contactWrapper, int fromPosition, int toPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIRM_REASSIGN_CONTACT_CONTACT_WRAPPER", contactWrapper);
        java.lang.String name;
        Contact contact = contactWrapper.getContact();
        // -100 and -200 are the "everyone" entries for calls and messages
        if (contact != null && contact.getContactId() == -100) {
            name = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820605);
        } else {
            Contact contact2 = contactWrapper.getContact();
            // Any contact whose id is neither -100 nor -200 falls to its display name, and a null
            // contact falls to "".
            if (contact2 == null || contact2.getContactId() != -200) {
                Contact contact3 = contactWrapper.getContact();
                name = contact3 != null ? contact3.getDisplayName() : "";
            } else {
                name = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820606);
            }
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558479);
        java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820604);
        // The positions are boxed Integers here, while showConfirmReassignAppDialog formats the
        // same template with String values. Example: name "A", 1 and 3 fill the three placeholders
        // in that order.
        java.lang.Object[] args = {name, java.lang.Integer.valueOf(fromPosition), java.lang.Integer.valueOf(toPosition)};
        java.lang.String format = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
        builder.setText(2131362886, format).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820603)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820602)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_REASSIGN_CONTACT", bundle);
    }

    /**
     * The first action label uses the same resource as in showConfirmRemoveContactDialog; every
     * text comes from resources.
     */
    public final void showConfirmRemoveDeviceDialog(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String deviceName) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821315)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821314)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821313)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821312)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_REMOVE_DEVICE");
    }

    /**
     * App counterpart of showConfirmReassignContactDialog, sharing its layout, template and
     * labels. The name comes straight from the caller, and the AppWrapper goes into the bundle
     * under CONFIRM_REASSIGN_APPWRAPPER.
     */
    public final void showConfirmReassignAppDialog(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String name, int fromPosition, int toPosition, AppWrapper appWrapper) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIRM_REASSIGN_APPWRAPPER", appWrapper);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558479);
        java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820604);
        // The positions are turned into strings before formatting, so 2 and 5 become "2" and "5".
        java.lang.Object[] args = {name, java.lang.String.valueOf(fromPosition), java.lang.String.valueOf(toPosition)};
        java.lang.String format = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
        builder.setText(2131362886, format).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820603)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820602)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_REASSIGN_APP", bundle);
    }

    /**
     * Puts the serial in the bundle under SERIAL so it stays attached to the dialog tagged
     * SWITCH_DEVICE_WORKOUT; showRemoveDeviceWorkoutDialog uses the same two action labels.
     */
    public final void showSwitchDeviceWorkoutDialog(java.lang.String serial, androidx.fragment.app.FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821361)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821364)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821360)).hideView(2131362942).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821359)).hideView(2131362864).show(fragmentManager, "SWITCH_DEVICE_WORKOUT", bundle);
    }

    /**
     * Single-body notice with its own action label, shown under FAIL_DUE_TO_DEVICE_DISCONNECTED.
     */
    public final void showFailDueToDeviceDisconnectedDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821040)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821356)).hideView(2131362942).show(fragmentManager, "FAIL_DUE_TO_DEVICE_DISCONNECTED");
    }

    /**
     * The title view is set to the empty string rather than hidden, and the caller's description
     * becomes the body.
     */
    public final void showDndScheduledTimeErrorDialog(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String description) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, "").setText(2131362886, description).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820577)).hideView(2131362942).show(fragmentManager, "DND_SCHEDULED_TIME_ERROR");
    }

    /**
     * Same layout and strings as showSwitchDeviceEraseFailDialog and
     * showRemoveDeviceSyncFailDialog; only the tag differs, and each carries the serial under
     * SERIAL.
     */
    public final void showSwitchDeviceSyncFailDialog(java.lang.String serial, androidx.fragment.app.FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820993)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820992)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820991)).hideView(2131362942).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820990)).hideView(2131362864).show(fragmentManager, "SWITCH_DEVICE_SYNC_FAIL", bundle);
    }

    /**
     * Shares its action label resource with showMaxAlarmsDialog and has its own body.
     */
    public final void showLocationMaximumReachedDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820661)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820660)).hideView(2131362942).show(fragmentManager, "LOCATION_MAXIMUM_REACHED_ERROR");
    }

    /**
     * Same texts as showSwitchDeviceSyncFailDialog, shown under SWITCH_DEVICE_ERASE_FAIL with the
     * serial in the bundle.
     */
    public final void showSwitchDeviceEraseFailDialog(java.lang.String serial, androidx.fragment.app.FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820993)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820992)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820991)).hideView(2131362942).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820990)).hideView(2131362864).show(fragmentManager, "SWITCH_DEVICE_ERASE_FAIL", bundle);
    }

    /**
     * The serial is both stored under SERIAL and formatted into the body; with serial "X1", the
     * template's placeholder shows "X1".
     */
    public final void showRemoveDeviceWorkoutDialog(java.lang.String serial, androidx.fragment.app.FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821362));
        java.lang.String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821363);
        java.lang.Object[] args = {serial};
        java.lang.String format = java.lang.String.format(template, java.util.Arrays.copyOf(args, args.length));
        builder.setText(2131362886, format).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821360)).hideView(2131362942).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821359)).hideView(2131362864).show(fragmentManager, "REMOVE_DEVICE_WORKOUT", bundle);
    }

    /**
     * Built like showContactPhoneSmsPermissionDialog, with its own title and body and the same two
     * action labels.
     */
    public final void showRequestNotificationAccessDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).hideView(2131362942).hideView(2131362864).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821046)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821047)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821207)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).show(fragmentManager, "REQUEST_NOTIFICATION_ACCESS");
    }

    /**
     * Same texts as the switch-device sync and erase failures, shown under REMOVE_DEVICE_SYNC_FAIL
     * with the serial attached.
     */
    public final void showRemoveDeviceSyncFailDialog(java.lang.String serial, androidx.fragment.app.FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820993)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820992)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820991)).hideView(2131362942).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820990)).hideView(2131362864).show(fragmentManager, "REMOVE_DEVICE_SYNC_FAIL", bundle);
    }

    /**
     * Matches showUnsavedChangeDialog in layout, strings and the UNSAVED_CHANGE tag.
     */
    public final void showUnsavedChangeAlertDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558479).hideView(2131362942).hideView(2131362864).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820625)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820624)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820623)).show(fragmentManager, "UNSAVED_CHANGE");
    }

    /**
     * Uses the title and action label shared with showWrongFormatPasswordDialog and has its own
     * body and tag.
     */
    public final void showGeneralErrorDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821509)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821052)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).hideView(2131362942).show(fragmentManager, "GENERAL_ERROR");
    }

    /**
     * Shares its title resource and its tag with showLocationServiceRequiredDialog, so only the
     * body differs; that body also appears in showTurnOnLocationDialog.
     */
    public final void showLocationPermissionRequiredDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        java.lang.String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821076);
        java.lang.String content = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820983);
        requestLocationServicePermission(fragmentManager, title, content);
    }

    /**
     * The body resource here is also used by showTurnOnLocationGpsDialog.
     */
    public final void showLocationServiceRequiredDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        java.lang.String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821076);
        java.lang.String content = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821077);
        requestLocationServicePermission(fragmentManager, title, content);
    }

    /**
     * Like showEmailOtpVerificationDialog, it is created first and styled with the same theme
     * before showing; one text view is filled and then hidden.
     */
    public final void showUpdateFirmwareFailTroubleshootingDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_update_failed_troubleshooting).setText(2131362144, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820973)).hideView(2131362144).hideView(2131362434).hideView(2131362211).setShowImage(true).setBackgroundColor(R.color.transparent);
        AlertDialogFragment dialog = builder.create("UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING");
        dialog.setStyle(0, 2131886095);
        dialog.show(fragmentManager, "UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING");
    }

    /**
     * Uses the same body as showLocationPermissionRequiredDialog but shows a title, since it goes
     * through showOpenLocationServiceDialog.
     */
    public final void showTurnOnLocationDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        java.lang.String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821063);
        java.lang.String content = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820983);
        showOpenLocationServiceDialog(fragmentManager, title, content);
    }

    /**
     * Uses the same body as showLocationServiceRequiredDialog, with its own title shown through
     * showOpenLocationServiceDialog.
     */
    public final void showTurnOnLocationGpsDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        java.lang.String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821050);
        java.lang.String content = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821077);
        showOpenLocationServiceDialog(fragmentManager, title, content);
    }

    /**
     * Built non-cancelable, unlike the other permission prompts on the same layout, such as
     * showRequestNotificationAccessDialog.
     */
    public final void showBluetoothOffDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).hideView(2131362864).hideView(2131362942).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821049)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821078)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821207)).setCancelable(false).show(fragmentManager, "BLUETOOTH_OFF");
    }

    /**
     * The non-cancelable form of showSyncFailedSimpleDialog; both use the SYNC_FAILED tag, so the
     * tag cannot tell them apart.
     */
    public final void showSyncFailedDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821041)).hideView(2131362942).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).setCancelable(false).show(fragmentManager, "SYNC_FAILED");
    }

    /**
     * Same body, label and tag as showSyncFailedDialog, but left cancelable.
     */
    public final void showSyncFailedSimpleDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558476).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821041)).hideView(2131362942).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).show(fragmentManager, "SYNC_FAILED");
    }

    /**
     * No text is set here, so every string shown comes from the troubleshooting layout itself.
     */
    public final void showDeviceSetDataFailedDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(R.layout.fragment_troubleshooting).hideView(2131362434).hideView(2131362434).show(fragmentManager, "DEVICE_SET_DATA_FAILED");
    }

    /**
     * Error notice with the shared error title and action label; only the body and tag are its
     * own.
     */
    public final void showWrongFormatPasswordDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821509)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821130)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820968)).hideView(2131362942).show(fragmentManager, "WRONG_FORMAT_PASSWORD");
    }

    /**
     * Two-action confirmation with its own title, body and labels; no bundle is attached.
     */
    public final void showConfirmDeleteAccountDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821228)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821227)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821223)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821222)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_DELETE_ACCOUNT");
    }

    /**
     * Built the same way as showConfirmDeleteAccountDialog, with its own texts and the
     * CONFIRM_LOGOUT_ACCOUNT tag.
     */
    public final void showConfirmLogoutAccountDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821243)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821242)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821241)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821240)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "CONFIRM_LOGOUT_ACCOUNT");
    }

    /**
     * One of three confirmations built alike, with showAppRatingConfirmDialog and
     * showFeedbackConfirmDialog; each has its own strings and tag.
     */
    public final void showHappinessConfirmDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821032)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821029)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821028)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821026)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "HAPPINESS_CONFIRM");
    }

    /**
     * Same structure as showHappinessConfirmDialog, shown under APP_RATING_CONFIRM.
     */
    public final void showAppRatingConfirmDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821031)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821030)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821027)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821025)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "APP_RATING_CONFIRM");
    }

    /**
     * Same structure as the happiness and rating confirmations, shown under FEEDBACK_CONFIRM.
     */
    public final void showFeedbackConfirmDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        new AlertDialogFragment.Builder(2131558480).setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821036)).setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821035)).setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821034)).setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821033)).hideView(2131362942).hideView(2131362864).show(fragmentManager, "FEEDBACK_CONFIRM");
    }
}
