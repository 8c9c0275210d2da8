/*
 * Radio-group listener that captures a dialog fragment and an Integer. On each checked change, it
 * passes both, plus the group and checked id, to a static AlertDialogFragment method.
 */
package com.solrerio.blesdk.obfuscated;

import android.widget.RadioGroup;

public final class AlertDialogFragmentCheckedChangeLambda implements RadioGroup.OnCheckedChangeListener {
    private final AlertDialogFragment f$0;
    private final Integer f$1;

    public AlertDialogFragmentCheckedChangeLambda(AlertDialogFragment alertDialogFragment, Integer num) {
        this.f$0 = alertDialogFragment;
        this.f$1 = num;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AlertDialogFragment._lambda$6J5MxOy0vwUiyYtNidwe1Xwz7UQ(this.f$0, this.f$1, radioGroup, i);
    }
}
