/*
 * Connects the fragment's bound fields and its two click handlers to views in the inflated layout.
 * The constructor looks up each view by id and fails with a message naming the field when a view
 * is missing or of the wrong type. Taps on Begin and Review go through debouncing listeners to
 * onBegin and onReview. unbind undoes all of it by clearing the fields and listeners and dropping
 * the target, so a second call throws.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment_ViewBinding;

public class QuestionnaireFragment_ViewBinding extends BaseQuestionnaireFragment_ViewBinding {
    private QuestionnaireFragment target;
    /**
     * Kept so that unbind can detach the click listeners attached here.
     */
    private View beginView;
    private View reviewView;

    @UiThread
    public QuestionnaireFragment_ViewBinding(QuestionnaireFragment target, View source) {
        // The base binding receives the source view's context rather than the view itself.
        super(target, source.getContext());
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.questionnaire_root, "field 'mRoot'", RelativeLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.questionnaire_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.questionnaire_pager, "field 'mPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.questionnaire_begin, "field 'mBegin' and method 'onBegin'");
        target.mBegin = Utils.castView(view, R.id.questionnaire_begin, "field 'mBegin'", Button.class);
        beginView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a double tap does not run onBegin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBegin();
            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.questionnaire_progress, "field 'mProgress'", QuestionnaireProgressView.class);
        view = Utils.findRequiredView(source, R.id.questionnaire_review, "field 'mReview' and method 'onReview'");
        target.mReview = Utils.castView(view, R.id.questionnaire_review, "field 'mReview'", Button.class);
        reviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReview();
            }
        });

    }

    @Override
    public void unbind() {
        QuestionnaireFragment target = this.target;
        // The target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mToolbarTitle = null;
        target.mPager = null;
        target.mBegin = null;
        target.mProgress = null;
        target.mReview = null;

        beginView.setOnClickListener(null);
        beginView = null;
        reviewView.setOnClickListener(null);
        reviewView = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
