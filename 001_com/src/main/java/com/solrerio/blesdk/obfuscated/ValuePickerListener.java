/*
 * Callbacks for removing an item, selecting an item by position, and loading-state changes.
 */
package com.solrerio.blesdk.obfuscated;

public interface ValuePickerListener {
    void onItemRemoved(int position);

    void onItemSelected(int position);

    void onLoadingStateChanged(boolean loading);
}
