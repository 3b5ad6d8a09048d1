/*
 * Connects the question_base_question_button view to BaseQuestionMutexView.onClickQuestionButton
 * on top of the parent binding, and removes that link on unbind.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class BaseQuestionMutexView_ViewBinding extends BaseQuestionView_ViewBinding {
  private BaseQuestionMutexView target;

  private View questionButtonView;

  @UiThread
  public BaseQuestionMutexView_ViewBinding(BaseQuestionMutexView target) {
    this(target, target);
  }

  @UiThread
  public BaseQuestionMutexView_ViewBinding(final BaseQuestionMutexView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the source has no view with this id, and the message names the bound method.
    view = Utils.findRequiredView(source, R.id.question_base_question_button, "method 'onClickQuestionButton'");
    questionButtonView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickQuestionButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; this class removes its own listener before the parent unbinds its
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    questionButtonView.setOnClickListener(null);
    questionButtonView = null;

    super.unbind();
  }
}
