/*
 * Fills the six view fields of ResourcesFragment from the fragment's inflated view and nulls them
 * all on unbind. Unlike the other bindings here, it has only the two-argument constructor, which
 * takes the view passed to ButterKnife.bind in onViewCreated.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.ProgressBar;

public class ResourcesFragment_ViewBinding implements Unbinder {
  private ResourcesFragment target;

  @UiThread public ResourcesFragment_ViewBinding(ResourcesFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another type, so a
    // layout change fails at bind time instead of later.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.resources_content, "field 'mContent'", ConstraintLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.resources_pager, "field 'mPager'", ViewPager2.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.resources_loading, "field 'mLoading'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.questionnaire_intro_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    ResourcesFragment target = this.target;
    // A repeat unbind throws here; onDestroyView calls it once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPager = null;
    target.mLoading = null;
    target.tabLayout = null;
    target.iv_back = null;
    target.iv_next = null;
  }
}
