package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment_ViewBinding;

/**
 * Binds the questions-for-doctors fragment's view fields to views in its inflated layout and
 * routes review-button clicks to the fragment's onReview. The constructor fills the fields once,
 * and unbind later clears them and the listener, so unbind must follow the constructor and run
 * only once. The base binding gets the fragment and context first and is unbound last.
 */
public class QuestionsForDoctorsFragment_ViewBinding extends BaseQuestionnaireFragment_ViewBinding {

    // region Fields
    private QuestionsForDoctorsFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own mReview field has been
     * cleared.
     */
    private View reviewView;
    // endregion

    // region Constructors
    @UiThread
    public QuestionsForDoctorsFragment_ViewBinding(final QuestionsForDoctorsFragment target, View view) {
        super(target, view.getContext());

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change that drops one of these ids fails at bind time rather
        // than later.
        target.mRoot = Utils.findRequiredViewAsType(view, R.id.questions_for_doctors_root, "field 'mRoot'", ViewGroup.class);
        target.mNote = Utils.findRequiredViewAsType(view, R.id.questions_for_doctors_note, "field 'mNote'", RelativeLayout.class);
        target.mNoteDefault = Utils.findRequiredViewAsType(view, R.id.questions_for_doctors_note_default, "field 'mNoteDefault'", TextView.class);
        target.mNoteError = Utils.findRequiredViewAsType(view, R.id.questions_for_doctors_note_error, "field 'mNoteError'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.questions_for_doctors_recycler, "field 'mRecycler'", RecyclerView.class);
        View mReviewView = Utils.findRequiredView(view, R.id.questions_for_doctors_review, "field 'mReview' and method 'onReview'");
        target.mReview = Utils.castView(mReviewView, R.id.questions_for_doctors_review, "field 'mReview'", Button.class);
        reviewView = mReviewView;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not run onReview twice.
        mReviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReview();
            }
        });
        target.faqScrollView = Utils.findRequiredViewAsType(view, R.id.faqScrollView, "field 'faqScrollView'", NestedScrollView.class);
    }
    // endregion

    // region Overridden Methods
    @Override
    public void unbind() {

        final QuestionsForDoctorsFragment target = this.target;

        // A second unbind finds target already null and throws instead of clearing the bindings
        // twice.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRoot = null;
        target.mNote = null;
        target.mNoteDefault = null;
        target.mNoteError = null;
        target.mRecycler = null;
        target.mReview = null;
        target.faqScrollView = null;

        reviewView.setOnClickListener(null);
        reviewView = null;

        super.unbind();
    }
    // endregion
}
