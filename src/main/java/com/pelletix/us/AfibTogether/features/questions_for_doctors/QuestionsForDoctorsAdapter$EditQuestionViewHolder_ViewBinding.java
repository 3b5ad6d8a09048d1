/*
 * Binds the edit-question row's add button and notice text to its view holder's fields, and clears
 * them on unbind. The constructor must run before the holder uses those fields, and unbind may run
 * only once.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class QuestionsForDoctorsAdapter$EditQuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionsForDoctorsAdapter.EditQuestionViewHolder target;

  @UiThread
  public QuestionsForDoctorsAdapter$EditQuestionViewHolder_ViewBinding(QuestionsForDoctorsAdapter.EditQuestionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout change fails when the row is bound rather than later.
    target.mAddQuestionButton = Utils.findRequiredViewAsType(source, R.id.btn_add_new_question, "field 'mAddQuestionButton'", Button.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_edit_question_notice, "field 'mNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsForDoctorsAdapter.EditQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddQuestionButton = null;
    target.mNotice = null;
  }
}
