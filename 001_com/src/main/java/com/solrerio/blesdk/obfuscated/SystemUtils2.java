/*
 * Static helpers for phone-number matching and formatting, density conversion, Do Not Disturb
 * detection, short-term view disabling, direction geometry between two points, and label
 * shortening. The telephony and notification helpers read system services through
 * PortfolioApp.instance, so that instance must exist before they are called. formatPhoneNumber
 * gets its default region from getCountryCode, and computeDirectionPoint combines computeAngle
 * with getQuadrant.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.cardstackview.Quadrant;

import java.util.List;
import java.util.Locale;

public class SystemUtils2 {

    private static final String TAG = "gaw";

    /**
     * True only when some entry has the same contact id and a number that PhoneNumberUtils.compare
     * matches, which tolerates formatting differences; a null list or number gives false.
     */
    public static Boolean containsPhoneNumber(List<PhoneNumber> list, PhoneNumber phoneNumber) {
        if (list == null || phoneNumber == null) {
            return false;
        }
        for (PhoneNumber phoneNumber2 : list) {
            if (phoneNumber2.getContact().getContactId() == phoneNumber.getContact().getContactId() && PhoneNumberUtils.compare(phoneNumber2.getNumber(), phoneNumber.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the system display density rather than a particular context's; at density 2.0, 10dp
     * gives 20px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The int cast truncates toward zero, so 10.9px becomes 10.
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Prefers the network country ISO, upper-cased, and falls back to the default locale's
     * country; any exception gives an empty region.
     */
    private static String getCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) PortfolioApp.instance.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager != null && telephonyManager.getNetworkCountryIso() != null && !TextUtils.isEmpty(telephonyManager.getNetworkCountryIso())) {
                return telephonyManager.getNetworkCountryIso().toUpperCase();
            }
            return Locale.getDefault().getCountry().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isInDndMode() {
        boolean inDnd = true;
        // Before API 23 the global zen_mode setting is read and any non-zero value means DND; if
        // the read throws, the value stays 0 and the result is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int i = 0;
            try {
                i = Settings.Global.getInt(PortfolioApp.instance.getContentResolver(), "zen_mode");
            } catch (Exception e) {
                FLogger.INSTANCE.getLocal().d(TAG, "isInDNDMode() - ex = " + e);
            }
            if (i != 0) {
                return true;
            }
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) PortfolioApp.instance.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        // Only filter 1 (all notifications allowed) counts as not in DND
        int currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
        // Filters 2, 3 and 4 return true through the initial value, and 0 returns true explicitly;
        // any other value, such as 1, returns false.
        if (currentInterruptionFilter != 3 && currentInterruptionFilter != 4 && currentInterruptionFilter != 2) {
            if (currentInterruptionFilter == 0) {
                return true;
            }
            inDnd = false;
        }
        return inDnd;
    }

    public static float dpIntToPx(int i, Context context) {
        return ((float) i) * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Disables the view and re-enables it 500 ms later; new Handler() binds to the calling
     * thread's looper, so the call must come from a thread that has one, normally the main thread.
     */
    public static void disableForMoment(final View view) {
        if (view != null) {
            view.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 500);
        }
    }

    /**
     * A null list gives false; otherwise each entry is compared loosely with str.
     */
    public static Boolean containsNumber(List<String> list, String str) {
        if (list != null) {
            for (String number : list) {
                if (PhoneNumberUtils.compare(number, str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the acute angle in radians, from 0 to π/2, between the segment and the horizontal; a
     * vertical segment divides by zero, and atan of infinity gives π/2.
     */
    public static double computeAngle(float x1, float y1, float x2, float y2) {
        return Math.atan((double) (Math.abs(y1 - y2) / Math.abs(x2 - x1)));
    }

    public static Point computeDirectionPoint(float x1, float y1, float x2, float y2) {
        double angle = computeAngle(x1, y1, x2, y2);
        Quadrant quadrant = getQuadrant(x1, y1, x2, y2);
        // Maps the acute angle onto a full turn by quadrant. BottomRight uses 360° minus the
        // angle, so from (0,0) to (1,1) the angle is 45°, the turn 315°, and the point, after
        // truncation, is (1414, -1414).
        double radians = quadrant == Quadrant.TopLeft ? Math.toRadians(180.0d - Math.toDegrees(angle)) : quadrant == Quadrant.BottomLeft ? Math.toRadians(180.0d + Math.toDegrees(angle)) : quadrant == Quadrant.BottomRight ? Math.toRadians(360.0d - Math.toDegrees(angle)) : Math.toRadians(Math.toDegrees(angle));
        float radius = 2000.0f;
        return new Point((int) (((double) 2000.0f) * Math.cos(radians)), (int) (((double) radius) * Math.sin(radians)));
    }

    /**
     * Ties do not count as greater, so an equal x falls to the left quadrants and an equal y to
     * the top ones.
     */
    public static Quadrant getQuadrant(float x1, float y1, float x2, float y2) {
        if (x2 > x1) {
            if (y2 > y1) {
                return Quadrant.BottomRight;
            }
            return Quadrant.TopRight;
        } else if (y2 > y1) {
            return Quadrant.BottomLeft;
        } else {
            return Quadrant.TopLeft;
        }
    }

    /**
     * Returns the input unchanged when there is no telephony service, the input is empty, or
     * parsing fails; otherwise it parses with getCountryCode as the default region and prints the
     * international format.
     */
    public static String formatPhoneNumber(String str) {
        TelephonyManager telephonyManager = (TelephonyManager) PortfolioApp.instance.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        if (telephonyManager == null) {
            return str;
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            return phoneNumberUtil.format(phoneNumberUtil.parse(str, getCountryCode()), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Keeps only the text before the first comma; if that text is longer than 20 characters, its
     * first 17 plus three dots are kept, so a 22-character label becomes 20 characters.
     */
    public static String truncateLabel(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String str2 = str.split(",")[0];
        if (str2.length() > 20) {
            return str2.substring(0, 17) + "...";
        }
        return str2;
    }
}
