/*
 * Supplies one FactView per fact to the pager. Each page is inflated, filled from its list item,
 * set to its stored viewed state without animation, and tagged with its position. FactsActivity
 * uses that tag to find and scale pages. destroyItem removes the page and clears its tag.
 */
package com.pelletix.us.AfibTogether.features.facts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Resource;

import java.util.List;

class FactsAdapter extends PagerAdapter {

  private final Context mContext;
  private final List<Resource> mItems;
  private final FactsViewModel mViewModel;

  FactsAdapter(Context context, List<Resource> items, FactsViewModel viewModel) {
    mContext = context;
    mItems = items;
    mViewModel = viewModel;
  }

  @Override public int getCount() {
    // The adapter keeps the caller's list reference, so the page count is that list's current
    // size.
    return mItems.size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    FactView fact = (FactView) LayoutInflater.from(mContext).inflate(R.layout.adapter_facts_fact, container, false);
    fact.bindModel(mItems.get(position), position);
    // The viewed state is read from the view model, so a page that is rebuilt after scrolling away
    // stays revealed.
    fact.setViewed(mViewModel.isFactViewed(position), false);
    fact.setTag(position);
    container.addView(fact);
    return fact;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    View v = (View) object;
    container.removeView(v);
    // Clearing the tag keeps a detached page from being matched by findViewWithTag or by the
    // scaling loop.
    v.setTag(null);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // The page object returned by instantiateItem is the view itself, so identity comparison is
    // enough.
    return view == object;
  }
}
