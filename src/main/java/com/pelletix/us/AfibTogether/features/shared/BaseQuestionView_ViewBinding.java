/*
 * Connects BaseQuestionView's fields to views looked up by id in a source view, and undoes this in
 * unbind. Optional lookups may leave a field null. The question text and the response list are
 * required, so binding fails if either is missing.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class BaseQuestionView_ViewBinding implements Unbinder {
  private BaseQuestionView target;

  @UiThread
  public BaseQuestionView_ViewBinding(BaseQuestionView target) {
    // Uses the view itself as the place to search.
    this(target, target);
  }

  @UiThread
  public BaseQuestionView_ViewBinding(BaseQuestionView target, View source) {
    this.target = target;

    // Optional lookups come first, then the required ones, which throw if their view is absent.
    target.mResponseDescription = Utils.findOptionalViewAsType(source, R.id.question_base_response_description, "field 'mResponseDescription'", TextView.class);
    target.mResponseDescriptionBelow = Utils.findOptionalViewAsType(source, R.id.question_base_response_description_below, "field 'mResponseDescriptionBelow'", TextView.class);
    target.mQuestionButton = Utils.findOptionalViewAsType(source, R.id.question_base_question_button, "field 'mQuestionButton'", Button.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question_base_question, "field 'mQuestion'", TextView.class);
    target.mResponseItems = Utils.findRequiredViewAsType(source, R.id.question_base_response_items, "field 'mResponseItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQuestionView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResponseDescription = null;
    target.mResponseDescriptionBelow = null;
    target.mQuestionButton = null;
    target.mQuestion = null;
    target.mResponseItems = null;
  }
}
