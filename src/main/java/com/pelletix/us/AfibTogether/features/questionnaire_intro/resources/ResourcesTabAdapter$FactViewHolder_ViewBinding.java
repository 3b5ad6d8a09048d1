/*
 * Connects a fact row holder to its inflated layout. The constructor finds each required child
 * view by id and stores it in the holder's matching field. It also attaches a click handler to the
 * link view that calls the holder's onClickFact. unbind reverses this: it clears the fields and
 * the listener so the views and holder can be released. It may be called only once per binding.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class ResourcesTabAdapter$FactViewHolder_ViewBinding implements Unbinder {
  private ResourcesTabAdapter.FactViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the link view.
   */
  private View factLinkView;

  @UiThread
  public ResourcesTabAdapter$FactViewHolder_ViewBinding(
      final ResourcesTabAdapter.FactViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the given field text if the id is absent or the
    // view has another type, so the layout and the holder must agree.
    target.factImage = Utils.findRequiredViewAsType(source, R.id.iv_fact_image, "field 'factImage'", ImageView.class);
    target.factText = Utils.findRequiredViewAsType(source, R.id.resource_facts_fact_text, "field 'factText'", TextView.class);
    target.factDescription = Utils.findRequiredViewAsType(source, R.id.tv_fact_description, "field 'factDescription'", TextView.class);
    target.factDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_fact_disclaimer, "field 'factDisclaimer'", TextView.class);
    target.factName = Utils.findRequiredViewAsType(source, R.id.tv_fact_name, "field 'factName'", TextView.class);
    target.ivExpandFact = Utils.findRequiredViewAsType(source, R.id.iv_expand_fact, "field 'ivExpandFact'", ImageView.class);
    target.ll_fact_details = Utils.findRequiredViewAsType(source, R.id.ll_fact_details, "field 'll_fact_details'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resource_facts_fact_link, "method 'onClickFact'");
    factLinkView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap yields a single onClickFact
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFact(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesTabAdapter.FactViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factImage = null;
    target.factText = null;
    target.factDescription = null;
    target.factDisclaimer = null;
    target.factName = null;
    target.ivExpandFact = null;
    target.ll_fact_details = null;

    factLinkView.setOnClickListener(null);
    factLinkView = null;
  }
}
