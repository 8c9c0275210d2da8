/*
 * Click handler that clears the autocomplete fragment's text by setting it to an empty string.
 */
package com.google.android.libraries.places.internal;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.libraries.places.widget.AutocompleteFragment;

public final class eb implements OnClickListener {
	private final AutocompleteFragment a;

	public eb(AutocompleteFragment fragment) {
		this.a = fragment;
	}

	public final void onClick(View view) {
		this.a.setText("");
	}
}
