/*
 * Empties the picker binding's search box when the attached view is clicked, and changes nothing
 * else in the binding.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

final class ClearPlaceSearchClickListener implements View.OnClickListener {

    final AbstractPickerBinding binding;

    ClearPlaceSearchClickListener(AbstractPickerBinding abstractPickerBinding) {
        this.binding = abstractPickerBinding;
    }

    @Override
    public final void onClick(View view) {
        this.binding.acSearch.setText("");
    }
}
