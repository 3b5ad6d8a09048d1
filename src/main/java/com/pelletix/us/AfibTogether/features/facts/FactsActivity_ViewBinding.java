/*
 * Binds the toolbar, pager, button frame and both buttons of FactsActivity, attaches click
 * listeners that call onClickNextFact and onClickViewFact, and reads the action bar elevation into
 * the activity. unbind reverses this: it nulls the fields, removes both listeners and may run only
 * once.
 */
package com.pelletix.us.AfibTogether.features.facts;

import android.content.res.Resources;
import android.support.v4.view.SlowViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class FactsActivity_ViewBinding implements Unbinder {
  private FactsActivity target;

  private View nextFactClickView;
  private View viewFactClickView;

  public FactsActivity_ViewBinding(FactsActivity activity) {
    // Searching from the window's decor view finds everything set with setContentView, so binding
    // has to come after that call, as onCreate does.
    this(activity, activity.getWindow().getDecorView());
  }

  public FactsActivity_ViewBinding(final FactsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.facts_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.facts_pager, "field 'mPager'", SlowViewPager.class);
    target.mButtons = Utils.findRequiredViewAsType(source, R.id.facts_buttons, "field 'mButtons'", FrameLayout.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.facts_next_fact, "field 'mNextFact' and method 'onClickNextFact'");
    target.mNextFact = Utils.castView(view, R.id.facts_next_fact, "field 'mNextFact'", Button.class);
    // The view is kept so that unbind can remove its listener later.
    nextFactClickView = view;
    // The debouncing listener ignores further taps that arrive before the first one has been
    // handled, so a quick double tap does not advance two facts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextFact();
      }
    });
    view = Utils.findRequiredView(source, R.id.facts_view_fact, "field 'mViewFact' and method 'onClickViewFact'");
    target.mViewFact = Utils.castView(view, R.id.facts_view_fact, "field 'mViewFact'", Button.class);
    viewFactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewFact();
      }
    });

    Resources res = source.getContext().getResources();
    // The dimension is resolved to pixels and fills the elevation field that initToolbar applies.
    target.mActionBarElevation = res.getDimension(R.dimen.action_bar_elevation);
  }

  @Override
  public void unbind() {
    FactsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPager = null;
    target.mButtons = null;
    target.mNextFact = null;
    target.mViewFact = null;

    // Removing the listeners means the buttons no longer hold the activity through the anonymous
    // click handlers.
    nextFactClickView.setOnClickListener(null);
    nextFactClickView = null;
    viewFactClickView.setOnClickListener(null);
    viewFactClickView = null;
  }
}
