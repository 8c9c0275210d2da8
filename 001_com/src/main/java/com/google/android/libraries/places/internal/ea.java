/*
 * Click handler that opens the autocomplete activity in overlay mode from the fragment's view. The
 * activity is seeded with the fragment's current text, country, location bias, location
 * restriction, type filter and place fields, and is tagged as launched from a fragment.
 */
package com.google.android.libraries.places.internal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteFragment;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

public final class ea implements OnClickListener {
  private final AutocompleteFragment a;

  public ea(AutocompleteFragment fragment) {
    this.a = fragment;
  }

  public final void onClick(View view) {
    AutocompleteFragment fragment = this.a;
    // The view is disabled below before each launch, so a repeated click lands here; it only
    // checks f and logs at level 6, Log.ERROR, when the Places tag is loggable.
    if (!fragment.getView().isEnabled()) {
      go.a((Object) fragment.f, "Place Fields must be set.");
      if (Log.isLoggable("Places", 6)) {
        Log.e("Places", "Autocomplete activity cannot be launched until fragment is enabled.");
        return;
      }
      return;
    }
    Intent build = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fragment.f).setInitialQuery(fragment.a.getText().toString()).setCountry(fragment.d).setLocationBias(fragment.b).setLocationRestriction(fragment.c).setTypeFilter(fragment.e).a(ee.FRAGMENT).build(fragment.getActivity());
    // Disabling before starting keeps repeated clicks from launching a second activity; the result
    // comes back under request code 30421.
    fragment.getView().setEnabled(false);
    fragment.startActivityForResult(build, 30421);
  }
}
