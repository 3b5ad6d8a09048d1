package com.pelletix.us.AfibTogether.features.shared;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports a page change only once scrolling goes idle, passing the last settled page and the
 * selected one; both start at 0, and settling on an unchanged page fires nothing.
 */
public abstract class ViewPagerOnPageSettledListener extends ViewPager.SimpleOnPageChangeListener {

  private int lastSettledPage = 0;
  private int selectedPage = 0;

  @Override
  public void onPageScrollStateChanged(int state) {
    super.onPageScrollStateChanged(state);

    if (state == ViewPager.SCROLL_STATE_IDLE) {
      if (lastSettledPage == selectedPage)
        return;

      onPageSettled(lastSettledPage, selectedPage);
      lastSettledPage = selectedPage;
    }
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    selectedPage = position;
  }

  public abstract void onPageSettled(int oldPage, int newPage);
}
