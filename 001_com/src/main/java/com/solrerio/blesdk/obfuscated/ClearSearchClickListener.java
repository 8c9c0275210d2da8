/*
 * Click handler that empties the search field of a contacts-screen binding;
 * NotificationContactsFragment attaches it to the clear-search icon.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final FragmentNotificationContactsBinding $binding;

    ClearSearchClickListener(FragmentNotificationContactsBinding binding) {
        this.$binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Setting empty text fires the fragment's search TextWatcher, which refilters the list
        // with empty text and hides this icon again.
        this.$binding.etSearch.setText("");
    }
}
