package com.solrerio.blesdk.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of a TabLayout taken out of use while a screen is busy, and back in after.
 */
public final class TabLayoutUtils {

    private TabLayoutUtils() {
    }

    /** Enables or disables every tab's view, so a disabled tab takes no clicks. */
    public static void setTabsEnabled(TabLayout tabLayout, boolean enabled) {
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setEnabled(enabled);
        }
    }
}
