/*
 * Connects HeaderViewHolder's title and subtitle fields to the views with matching ids inside an
 * inflated header row, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class PatientSummaryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PatientSummaryAdapter.HeaderViewHolder target;

  @UiThread
  public PatientSummaryAdapter$HeaderViewHolder_ViewBinding(
      PatientSummaryAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks either id or the view is not a TextView, so the
    // header layout must contain both.
    target.title = Utils.findRequiredViewAsType(source, R.id.patient_summary_questions_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.patient_summary_questions_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSummaryAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
