/*
 * Turns Android phone-state broadcasts into call events for subclasses. onReceive saves the
 * dialled number from outgoing-call broadcasts and maps the state extra to 0 (idle), 1 (ringing)
 * or 2 (off-hook). updateState compares that code with the previous one and calls one of the six
 * abstract hooks. The number, the start time, the answered flag and the last state live in fields
 * across broadcasts, so the same receiver instance must see the whole sequence for a call.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Date;

public abstract class PhoneCallReceiver extends BroadcastReceiver {
    private static final String TAG = "elk";
    /**
     * Set to true on ringing and to false on an off-hook that did not follow ringing; when the
     * call returns to idle it decides whether the incoming or the outgoing end hook fires.
     */
    private boolean incomingCallAnswered;
    private int lastState = 0;
    public String phoneNumber;
    public Date stateChangeTime;

    // States: 0 = idle, 1 = ringing, 2 = off-hook
    private void updateState(Context context, int i, String str) {
        // A repeated broadcast for the current state fires nothing, and an idle broadcast while
        // already idle is ignored.
        if (this.lastState != i) {
            if (i == 0) {
                int i2 = this.lastState;
                // Ringing straight to idle means the call was never picked up, so it is reported
                // as missed using the ringing time.
                if (i2 == 1) {
                    onMissedCall(context, this.phoneNumber, this.stateChangeTime);
                } else if (i2 == 2) {
                    if (this.incomingCallAnswered) {
                        onIncomingCallEnded(context, this.phoneNumber, this.stateChangeTime, new Date());
                    } else {
                        onOutgoingCallEnded(context, this.phoneNumber, this.stateChangeTime, new Date());
                    }
                }
            } else if (i == 1) {
                this.incomingCallAnswered = true;
                this.stateChangeTime = new Date();
                this.phoneNumber = str;
                onIncomingCallRinging(context, str, this.stateChangeTime);
            } else if (i == 2) {
                // Example: ringing then off-hook calls onIncomingCallAnswered with the time
                // ringing began, and a later idle calls onIncomingCallEnded; off-hook from idle
                // starts an outgoing call with the number saved from NEW_OUTGOING_CALL.
                if (this.lastState == 1) {
                    onIncomingCallAnswered(context, this.phoneNumber, this.stateChangeTime);
                } else {
                    this.incomingCallAnswered = false;
                    this.stateChangeTime = new Date();
                    onOutgoingCallStarted(context, this.phoneNumber, this.stateChangeTime);
                }
            }
            // Recorded only after the hooks run, so each branch above can still read the previous
            // state.
            this.lastState = i;
        }
    }

    protected abstract void onIncomingCallAnswered(Context context, String str, Date date);

    protected abstract void onIncomingCallEnded(Context context, String str, Date date, Date date2);

    protected abstract void onIncomingCallRinging(Context context, String str, Date date);

    protected abstract void onMissedCall(Context context, String str, Date date);

    protected abstract void onOutgoingCallEnded(Context context, String str, Date date, Date date2);

    protected abstract void onOutgoingCallStarted(Context context, String str, Date date);

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.NEW_OUTGOING_CALL".equalsIgnoreCase(intent.getAction())) {
            // Only stores the number and returns; the call's state changes arrive in separate
            // broadcasts that the code below handles.
            this.phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            return;
        }
        String stringExtra = intent.getStringExtra("state");
        String stringExtra2 = intent.getStringExtra("incoming_number");
        FLogger.INSTANCE.getLocal().d(TAG, "onReceive() - number = " + stringExtra2 + " stateStr = " + stringExtra);
        // Broadcasts with no state, or ringing broadcasts with an empty incoming number, are dropped,
        // and an unrecognised state string counts as idle.
        if (stringExtra != null && (!TextUtils.isEmpty(stringExtra2) || !stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
            updateState(context, stringExtra.equals(TelephonyManager.EXTRA_STATE_IDLE) ? 0 : stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ? 2 : stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING) ? 1 : 0, stringExtra2);
        }
    }
}
