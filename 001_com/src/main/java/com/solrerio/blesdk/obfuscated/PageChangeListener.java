package com.solrerio.blesdk.obfuscated;

import androidx.viewpager.widget.ViewPager;

/**
 * All callbacks are empty, so page changes have no effect here.
 */
public final class PageChangeListener implements ViewPager.e {
  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {}

  PageChangeListener() {}

  /** {@inheritDoc} */
  @Override
  public void ey(int i) {}

  /** {@inheritDoc} */
  @Override
  public void ex(int i) {}
}
