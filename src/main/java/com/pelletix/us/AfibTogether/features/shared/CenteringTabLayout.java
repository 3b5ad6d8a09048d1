/*
 * Tab layout that, after each layout pass, pads its tab strip so that the first and the last tab
 * can each be scrolled to the horizontal center of the view.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

public class CenteringTabLayout extends TabLayout {

	public CenteringTabLayout(Context context) {
		super(context);
	}

	public CenteringTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenteringTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// The single child of a TabLayout is the strip that holds the tab views; with no tabs,
		// both lookups return null and the method returns early.
		final View firstTabView = ((ViewGroup) getChildAt(0)).getChildAt(0);
		final View lastTabView = (
				(ViewGroup) getChildAt(0)
		).getChildAt((((ViewGroup) getChildAt(0)).getChildCount() - 1));
		if (firstTabView == null || lastTabView == null) {
			return;
		}

		// The start padding is half the layout width minus half the first tab's width; for
		// example, a width of 1000 and a first tab of 200 give 400.
		ViewCompat.setPaddingRelative(
				getChildAt(0),
				getWidth() / 2 - firstTabView.getWidth() / 2,
				0,
				getWidth() / 2 - lastTabView.getWidth() / 2,
				0
		);
	}
}
