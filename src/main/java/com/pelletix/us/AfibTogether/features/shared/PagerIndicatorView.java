/*
 * Horizontal row of indicator views, one per page, whose backgrounds mark the selected page. The
 * constructor reads the drawables, size and margin from styled attributes. init then builds the
 * views, and setSelected moves the selected background from the last selected view to the new one.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelletix.us.AfibTogether.R;

public class PagerIndicatorView extends LinearLayout {
  private int selectedResId;
  private int unselectedResId;
  private LinearLayout.LayoutParams itemLayoutParams;
  /**
   * A value of -1 means no view is selected, so updateSelection has no previous background to
   * reset.
   */
  private int selectedIndex = -1;
  private View[] indicatorViews = new View[]{};

  public PagerIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(LinearLayout.HORIZONTAL);

    readStyledAttributes(attrs);
  }

  private void readStyledAttributes(AttributeSet attrs) {
    TypedArray styleAttributes =
        getContext().obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView, 0, 0);

    try {
      // Attributes are read by their index within the PagerIndicatorView styleable; each falls
      // back to 0 when it is absent.
      selectedResId = styleAttributes.getResourceId(1, 0);
      unselectedResId = styleAttributes.getResourceId(0, 0);
      int itemSize = styleAttributes.getDimensionPixelSize(4, 0);
      int itemHeight = styleAttributes.getDimensionPixelSize(3, 0);
      int itemHMargin = styleAttributes.getDimensionPixelSize(2, 0);

      // This single LayoutParams instance is shared by every indicator view, so each one gets the
      // same size and horizontal margins.
      itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemHeight);
      itemLayoutParams.leftMargin = itemHMargin;
      itemLayoutParams.rightMargin = itemHMargin;
    } finally {
      styleAttributes.recycle();
    }
  }

  /**
   * A negative position clears the selection; any other position must be less than the count
   * passed to init, or the array access throws.
   */
  private void updateSelection(int position, int resId) {
    if (selectedIndex >= 0) {
      View prevView = indicatorViews[selectedIndex];
      prevView.setBackgroundResource(unselectedResId);
    }

    selectedIndex = position;

    if (position >= 0) {
      View selectedView = indicatorViews[position];
      selectedView.setBackgroundResource(resId);
    }
  }

  public void init(int viewCount) {
    indicatorViews = new View[viewCount];

    for (int i = 0; i < viewCount; i++) {
      indicatorViews[i] = new View(getContext());
      indicatorViews[i].setLayoutParams(itemLayoutParams);
      indicatorViews[i].setBackgroundResource(unselectedResId);

      addView(indicatorViews[i]);
    }
  }

  public void setSelected(int position) {
    updateSelection(position, selectedResId);
  }
}
