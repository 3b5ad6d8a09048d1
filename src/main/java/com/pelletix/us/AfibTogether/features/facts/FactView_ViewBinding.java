/*
 * Wires the seven annotated fields of a FactView to the child views with matching ids and clears
 * them again on unbind. Each lookup throws an exception naming the field if the view is missing or
 * has the wrong type, so a layout without one of these ids fails at bind time rather than later.
 */
package com.pelletix.us.AfibTogether.features.facts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class FactView_ViewBinding implements Unbinder {
  private FactView target;

  public FactView_ViewBinding(FactView target) {
    // The target is also the root that is searched, because FactView inflates its layout into
    // itself.
    this(target, target);
  }

  public FactView_ViewBinding(FactView target, View source) {
    this.target = target;

    target.mHeading = Utils.findRequiredViewAsType(source, R.id.fact_heading, "field 'mHeading'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.fact_question, "field 'mQuestion'", TextView.class);
    target.mAnswerScroller = Utils.findRequiredViewAsType(source, R.id.fact_answer_scroller, "field 'mAnswerScroller'", ScrollView.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.fact_answer, "field 'mAnswer'", TextView.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.fact_images, "field 'mImages'", FrameLayout.class);
    target.mQuestionImage = Utils.findRequiredViewAsType(source, R.id.fact_image_question, "field 'mQuestionImage'", ImageView.class);
    target.mAnswerImage = Utils.findRequiredViewAsType(source, R.id.fact_image_answer, "field 'mAnswerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FactView target = this.target;
    // unbind may run only once: a second call finds target already null and throws, so a caller
    // must release each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the child views once the binding is released.
    target.mHeading = null;
    target.mQuestion = null;
    target.mAnswerScroller = null;
    target.mAnswer = null;
    target.mImages = null;
    target.mQuestionImage = null;
    target.mAnswerImage = null;
  }
}
