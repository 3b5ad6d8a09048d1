/*
 * Fills the heading view holder's single text field from its row layout and releases it on unbind.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class QuestionsForDoctorsAdapter$HeadingViewHolder_ViewBinding implements Unbinder {
  private QuestionsForDoctorsAdapter.HeadingViewHolder target;

  @UiThread
  public QuestionsForDoctorsAdapter$HeadingViewHolder_ViewBinding(QuestionsForDoctorsAdapter.HeadingViewHolder target,
      View source) {
    this.target = target;

    target.mHeading = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_heading, "field 'mHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsForDoctorsAdapter.HeadingViewHolder target = this.target;
    // Clearing this.target before the field means a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeading = null;
  }
}
