/*
 * Connects QuestionsForDoctorsActivity's annotated fields and its Review click to the views in its
 * layout, and releases them again in unbind. The constructor looks up each id under the source
 * view, casts it to the field's type and stores it on the target. It also sets a click listener
 * that calls onReview. The parent binding is set up first with the source's context, and unbind
 * clears this class's references before the parent's.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity_ViewBinding;

public class QuestionsForDoctorsActivity_ViewBinding extends BaseQuestionnaireActivity_ViewBinding {
  private QuestionsForDoctorsActivity target;

  private View reviewView;

  @UiThread
  public QuestionsForDoctorsActivity_ViewBinding(QuestionsForDoctorsActivity target) {
    // With no source given, lookups start from the window's decor view, so all ids are searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsForDoctorsActivity_ViewBinding(final QuestionsForDoctorsActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_root, "field 'mRoot'", ViewGroup.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_note, "field 'mNote'", RelativeLayout.class);
    target.mNoteDefault = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_note_default, "field 'mNoteDefault'", TextView.class);
    target.mNoteError = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_note_error, "field 'mNoteError'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_recycler, "field 'mRecycler'", RecyclerView.class);
    // The found view is kept both as the typed field and as reviewView, so unbind can detach the
    // listener even after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.questions_for_doctors_review, "field 'mReview' and method 'onReview'");
    target.mReview = Utils.castView(view, R.id.questions_for_doctors_review, "field 'mReview'", Button.class);
    reviewView = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after one it has just
    // handled, adding to the saving guard in onReview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReview();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.faqScrollView, "field 'mScrollView'", androidx.core.widget.NestedScrollView.class);
  }

  @Override
  public void unbind() {
    QuestionsForDoctorsActivity target = this.target;
    // A second unbind fails instead of silently dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mNote = null;
    target.mNoteDefault = null;
    target.mNoteError = null;
    target.mRecycler = null;
    target.mReview = null;
    target.mScrollView = null;

    // Removing the listener stops the button from calling onReview on an activity whose bindings
    // are gone.
    reviewView.setOnClickListener(null);
    reviewView = null;

    super.unbind();
  }
}
