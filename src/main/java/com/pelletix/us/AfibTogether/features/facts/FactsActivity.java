/*
 * Screen that pages through facts one at a time and lets the user reveal each answer, then move
 * on. The facts LiveData of the view model supplies the list; each non-empty list gets a new
 * FactsAdapter and a move to the position from the start intent. On every page change the selected
 * page is scaled to full size and the others shrink, and the visible button is chosen by whether
 * that fact has been viewed. The mAnimatePageChange flag carries the first jump from the observer
 * to the scroll listener, so the initial positioning is not animated.
 */
package com.pelletix.us.AfibTogether.features.facts;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.SlowViewPager;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.model.Resource;

import java.util.HashMap;
import java.util.List;

public class FactsActivity extends BaseActivity {

  private static final String EXTRA_POSITION = "position";

  /**
   * Callers pass the index of the fact to open; a missing extra reads as 0, the first fact.
   */
  public static Intent getStartIntent(Context context, int position) {
    return new Intent(context, FactsActivity.class)
        .putExtra(EXTRA_POSITION, position);
  }

  @BindDimen(R.dimen.action_bar_elevation) float mActionBarElevation;

  @BindView(R.id.facts_toolbar) Toolbar mToolbar;
  @BindView(R.id.facts_pager) SlowViewPager mPager;
  @BindView(R.id.facts_buttons) FrameLayout mButtons;
  @BindView(R.id.facts_next_fact) Button mNextFact;
  @BindView(R.id.facts_view_fact) Button mViewFact;

  private FactsViewModel mViewModel;

  /**
   * False only between a jump to a non-zero start position and the next scroll callback, which
   * snaps the page scales without animation and sets the flag back to true.
   */
  private boolean mAnimatePageChange = true;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_facts);
    ButterKnife.bind(this);
    // Analytics
    Config.setContext(this.getApplicationContext());
    trackActivity("Resources");
    // The pager listener is registered before the view model is observed, so it is already in
    // place when the observer sets the adapter and current item.
    initToolbar();
    initPager();
    initViewModel();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void initToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(mActionBarElevation);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
  }

  private void initPager() {
    mPager.setEnabled(false);
    mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      // Runs on each page change. Scales use the flag, so the first jump is not animated, and the
      // button swap below fades.
      @Override public void onPageSelected(final int position) {
        setPageScaleAll(position, mAnimatePageChange);
        TransitionManager.beginDelayedTransition(mButtons, new Fade());
        updateFactViewed(position);
      }
      @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // While the flag is false, the scroll callback snaps the scales at once; the first such
        // callback restores the flag, so later page changes animate.
        if (!mAnimatePageChange) {
          setPageScaleAll(position, mAnimatePageChange);
          mAnimatePageChange = true;
        }
      }
    });
  }

  private void initViewModel() {
    mViewModel = getViewModel(FactsViewModel.class);
    mViewModel.getFacts().observe(this, new Observer<List<Resource>>() {
      @Override public void onChanged(List<Resource> facts) {
        // A null or empty list is ignored and the pager keeps its current adapter. Each non-empty
        // list replaces the adapter and repeats the jump to the intent position.
        if (facts != null && facts.size() > 0) {
          mPager.setAdapter(new FactsAdapter(FactsActivity.this, facts, mViewModel));
          int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
          // For position 0 the scales are set here directly and without animation; any other
          // position goes through setCurrentItem with the flag cleared.
          if (position == 0) {
            setPageScaleAll(0, false);
          } else {
            mAnimatePageChange = false;
            mPager.setCurrentItem(position);
          }
        }
      }
    });
  }

  /**
   * Each attached child page is matched to the selected position through the integer tag set by
   * FactsAdapter. The matching page goes to scale 1 and every other page to 0.892, so with
   * position 2 selected, pages tagged 1 and 3 shrink.
   */
  private void setPageScaleAll(int selectedPosition, boolean animate) {
    for (int i = 0; i < mPager.getChildCount(); i++) {
      View page = mPager.getChildAt(i);
      setPageScale(page, selectedPosition == (int) page.getTag() ? 1f : 0.892f, animate);
    }
  }

  /**
   * Animated scaling runs X and Y together over 350 ms with a decelerating curve; otherwise both
   * scales are set immediately.
   */
  private void setPageScale(View view, float scale, boolean animate) {
    if (animate) {
      AnimatorSet set = new AnimatorSet();
      set.playTogether(
          ObjectAnimator.ofFloat(view, "scaleX", scale),
          ObjectAnimator.ofFloat(view, "scaleY", scale)
      );
      set.setInterpolator(new DecelerateInterpolator());
      set.setDuration(350);
      set.start();
    } else {
      view.setScaleX(scale);
      view.setScaleY(scale);
    }
  }

  /**
   * One of the two buttons is visible at a time: Next Fact once the fact at this position has been
   * viewed, and View Fact before that.
   */
  private void updateFactViewed(int position) {
    boolean isFactViewed = mViewModel.isFactViewed(position);
    mNextFact.setVisibility(isFactViewed ? View.VISIBLE : View.GONE);
    mViewFact.setVisibility(isFactViewed ? View.GONE : View.VISIBLE);
  }

  /**
   * Stores the current fact as viewed in the view model, fades the button swap, and reveals the
   * answer on the current page, which is found by its position tag; a view that is not a FactView
   * is left alone.
   */
  @OnClick(R.id.facts_view_fact) void onClickViewFact() {
    TransitionManager.beginDelayedTransition(mButtons, new Fade());
    mViewModel.setFactViewed(mPager.getCurrentItem());
    updateFactViewed(mPager.getCurrentItem());
    View view = mPager.findViewWithTag(mPager.getCurrentItem());
    if (view != null && view instanceof FactView) {
      ((FactView) view).setViewed(true, true);
    }
    // Analytics
    trackActivityAction("Resources|Facts|button|View Fact", "Resources|Facts", "internal");
  }

  @OnClick(R.id.facts_next_fact) void onClickNextFact() {
    // Advancing wraps around: with 5 facts, index 2 goes to 3, and the last index 4 goes back to
    // 0.
    if (mPager.getCurrentItem() < mViewModel.getFactCount() - 1) {
      mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    } else {
      mPager.setCurrentItem(0);
    }
    // Analytics
    trackActivityAction("Resources|Facts|button|Next Fact", "Resources|Facts", "internal");
  }

  // Analytics
  @Override protected void onPause() {
    // Analytics lifecycle data collection is paused and resumed together with the activity.
    super.onPause();
    Config.pauseCollectingLifecycleData();
  }

  @Override protected void onResume() {
    super.onResume();
    Config.collectLifecycleData(this);
  }

  /**
   * Sends a page-view state with the page name, fixed country, platform and language values, and
   * the app name.
   */
  private void trackActivity(String pageName) {
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("pcc.content.pagename", pageName);
    contextData.put("pcc.content.country", "US");
    contextData.put("pcc.content.platform", "android");
    contextData.put("pcc.content.language", "en");
    contextData.put("pcc.content.appname", getString(R.string.appname_value));

    Analytics.trackState(pageName, contextData);
  }

  /**
   * Sends an action under its name, with link name, page name, link type and app name as context
   * data.
   */
  private void trackActivityAction(String name, String pageName, String type) {
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("pcc.content.linkname", name);
    contextData.put("pcc.content.pagename", pageName);
    contextData.put("pcc.content.linktype", type);
    contextData.put("pcc.content.appname", getString(R.string.appname_value));

    Analytics.trackAction(name, contextData);
  }
}
