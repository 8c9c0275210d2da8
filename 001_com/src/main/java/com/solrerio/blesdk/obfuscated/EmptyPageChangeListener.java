/*
 * Supplies a ViewPager.OnPageChangeListener whose three callbacks do nothing, so attaching it adds
 * no behaviour to scrolls or selections.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.viewpager.widget.ViewPager;

// Ignores every page change event.
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Package-private, so only classes in this package can create it.
     */
    EmptyPageChangeListener() {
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
