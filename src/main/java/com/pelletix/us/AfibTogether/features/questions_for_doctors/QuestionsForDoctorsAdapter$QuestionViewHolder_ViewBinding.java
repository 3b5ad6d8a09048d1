/*
 * Binds the question row's padding, text, checkbox, warning and more views to the question view
 * holder and makes the whole row clickable. Taps on the row's root view go to the holder's
 * onClick, which toggles that question's selection. Unbind detaches the fields and also that click
 * listener.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class QuestionsForDoctorsAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionsForDoctorsAdapter.QuestionViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same root view it was set on.
   */
  private View viewSource;

  @UiThread
  public QuestionsForDoctorsAdapter$QuestionViewHolder_ViewBinding(final QuestionsForDoctorsAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.mPadding = Utils.findRequiredView(source, R.id.questions_for_doctors_padding, "field 'mPadding'");
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_question, "field 'mQuestion'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_check, "field 'mCheck'", CheckBox.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_warning, "field 'mWarning'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_more, "field 'mMore'", ImageView.class);
    viewSource = source;
    // The debouncing listener drops clicks that arrive before the first one has been handled, so a
    // quick double tap does not toggle the selection twice.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsForDoctorsAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPadding = null;
    target.mQuestion = null;
    target.mCheck = null;
    target.mWarning = null;
    target.mMore = null;

    // Removing the listener stops the row from calling back into a holder whose fields are now
    // null.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
