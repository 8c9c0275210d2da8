/*
 * Click handler that empties the input box of the binding it was given, so each instance serves
 * the one binding passed in.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final RecyclerEditBinding binding;

    ClearTextClickListener(RecyclerEditBinding binding2) {
        this.binding = binding2;
    }

    @Override
    public final void onClick(View view) {
        this.binding.inputEdit.setText("");
    }
}
