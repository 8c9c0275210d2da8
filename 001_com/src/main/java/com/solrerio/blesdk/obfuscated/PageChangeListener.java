/*
 * Adds no members of its own to ViewPager.OnPageChangeListener and only gives that type another
 * name.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
