/*
 * Connects the activity's bound fields and click handlers to the views in its layout by id, and
 * clears them again in unbind. Lookups go through ButterKnife's Utils, which throw when a required
 * view is missing or has the wrong type.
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
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity_ViewBinding;

public class QuestionnaireActivity_ViewBinding extends BaseQuestionnaireActivity_ViewBinding {
	/**
	 * Becomes null after unbind, and a second unbind then throws.
	 */
	private QuestionnaireActivity target;

	/**
	 * Both views are kept so unbind can remove the click listeners it installed.
	 */
	private View beginView;
	private View reviewView;

	@UiThread
	public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
		// Searches the whole window's decor view for the bound ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
		// The base binding handles the fields and resources that BaseQuestionnaireActivity
		// declares.
		super(target, source.getContext());

		this.target = target;

		target.mRoot = Utils.findRequiredViewAsType(source, R.id.questionnaire_root, "field 'mRoot'", RelativeLayout.class);
		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.questionnaire_toolbar_title, "field 'mToolbarTitle'", TextView.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.questionnaire_pager, "field 'mPager'", ViewPager.class);
		View view = Utils.findRequiredView(source, R.id.questionnaire_begin, "field 'mBegin' and method 'onBegin'");
		target.mBegin = Utils.castView(view, R.id.questionnaire_begin, "field 'mBegin'", Button.class);
		beginView = view;
		// ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so onBegin runs
		// once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBegin();
			}
		});
		target.mProgress = Utils.findRequiredViewAsType(source, R.id.questionnaire_progress, "field 'mProgress'", QuestionnaireProgressView.class);
		view = Utils.findRequiredView(source, R.id.questionnaire_review, "field 'mReview' and method 'onReview'");
		target.mReview = Utils.castView(view, R.id.questionnaire_review, "field 'mReview'", Button.class);
		reviewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onReview();
			}
		});
	}

	@Override
	public void unbind() {
		QuestionnaireActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRoot = null;
		target.mToolbarTitle = null;
		target.mPager = null;
		target.mBegin = null;
		target.mProgress = null;
		target.mReview = null;

		// Removing the listeners stops the views from keeping a reference to the activity through
		// the handlers.
		beginView.setOnClickListener(null);
		beginView = null;
		reviewView.setOnClickListener(null);
		reviewView = null;

		// Runs last so the base class clears its own bindings after this class has released its
		// fields.
		super.unbind();
	}
}
