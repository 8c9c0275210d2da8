/*
 * Page-change listener for the update pager that ignores every event: all three callbacks are
 * empty, and its package-private constructor limits creation to this package.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.viewpager.widget.ViewPager;

public final class UpdatePageChangeListener implements ViewPager.OnPageChangeListener {
    UpdatePageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
