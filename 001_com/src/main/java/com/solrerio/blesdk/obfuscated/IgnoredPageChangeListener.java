/*
 * A ViewPager page-change listener whose three callbacks all do nothing, for places that must pass
 * a listener but need no page events.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.viewpager.widget.ViewPager;

public final class IgnoredPageChangeListener implements ViewPager.OnPageChangeListener {
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  /**
   * Package-private, so only code in this package can create one.
   */
  IgnoredPageChangeListener() {}

  /** {@inheritDoc} */
  @Override
  public void onPageScrollStateChanged(int i) {}

  /** {@inheritDoc} */
  @Override
  public void onPageSelected(int i) {}
}
