/*
 * Click handler for the support-library autocomplete fragment that opens the autocomplete activity
 * in overlay mode. The activity gets the fragment's query text, country, location bias and
 * restriction, type filter and place fields, and is marked with ee.FRAGMENT as its origin.
 */
package com.google.android.libraries.places.internal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

public final class ec implements OnClickListener {
  private final AutocompleteSupportFragment a;

  public ec(AutocompleteSupportFragment supportFragment) {
    this.a = supportFragment;
  }

  public final void onClick(View view) {
    AutocompleteSupportFragment supportFragment = this.a;
    // Each launch below disables the view first, so a repeated click takes this branch: it checks
    // f, and logs at level 6, Log.ERROR, only when the Places tag is loggable.
    if (!supportFragment.getView().isEnabled()) {
      go.a((Object) supportFragment.f, "Place Fields must be set.");
      if (Log.isLoggable("Places", 6)) {
        Log.e("Places", "Autocomplete activity cannot be launched until fragment is enabled.");
        return;
      }
      return;
    }
    Intent build = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, supportFragment.f).setInitialQuery(supportFragment.a.getText().toString()).setCountry(supportFragment.d).setLocationBias(supportFragment.b).setLocationRestriction(supportFragment.c).setTypeFilter(supportFragment.e).a(ee.FRAGMENT).build(supportFragment.getActivity());
    // The view is disabled before startActivityForResult so that no second launch can start; 30421
    // is the request code the result comes back under.
    supportFragment.getView().setEnabled(false);
    supportFragment.startActivityForResult(build, 30421);
  }
}
