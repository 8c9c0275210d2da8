/*
 * Click handler that clears the support fragment's text by setting it to an empty string, as eb
 * does for the framework fragment.
 */
package com.google.android.libraries.places.internal;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

public final class ed implements OnClickListener {
	private final AutocompleteSupportFragment a;

	public ed(AutocompleteSupportFragment supportFragment) {
		this.a = supportFragment;
	}

	public final void onClick(View view) {
		this.a.setText("");
	}
}
