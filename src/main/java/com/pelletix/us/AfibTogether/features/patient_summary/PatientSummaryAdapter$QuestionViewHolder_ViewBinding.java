/*
 * Connects the five fields of QuestionViewHolder to their views inside an inflated question row,
 * and nulls them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name, and the holder then changes visibilities on the bound views.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class PatientSummaryAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private PatientSummaryAdapter.QuestionViewHolder target;

  @UiThread
  public PatientSummaryAdapter$QuestionViewHolder_ViewBinding(
      PatientSummaryAdapter.QuestionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type,
    // so the shared question layout must provide all five ids.
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_question, "field 'mQuestion'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_check, "field 'mCheck'", CheckBox.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_warning, "field 'mWarning'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_more, "field 'mMore'", ImageView.class);
    // mPadding is looked up as a plain View, so any view type is accepted for that id.
    target.mPadding = Utils.findRequiredView(source, R.id.questions_for_doctors_padding, "field 'mPadding'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSummaryAdapter.QuestionViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestion = null;
    target.mCheck = null;
    target.mWarning = null;
    target.mMore = null;
    target.mPadding = null;
  }
}
