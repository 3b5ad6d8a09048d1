/*
 * Runs a paged questionnaire: a ViewPager whose page 0 is a begin page and whose later pages show
 * the questions that QuestionnaireViewModel publishes through LiveData. onCreate injects
 * dependencies, binds views, subscribes the observers and then sets up the pager. The questions
 * observer builds the adapter, reveals the pager and jumps to the requested start page. Picking an
 * answer sends an analytics event and advances one page, and the result-count observer updates the
 * progress view and, once the questionnaire is complete, opens the review screen. Each analytics
 * label starts with "Caregiver" when AdobeConstants.caregiver equals "1" ignoring case, and with
 * "Patient" otherwise.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity;
import com.pelletix.us.AfibTogether.features.shared.ViewPagerOnPageSettledListener;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;
import java.util.Objects;

/**
 * The adapter is given this activity as its QuestionClickListener, so the navigation, pick,
 * description and link callbacks from the page views arrive here.
 */
public class QuestionnaireActivity extends BaseQuestionnaireActivity implements QuestionClickListener {

	@BindView(R.id.questionnaire_root)
	RelativeLayout mRoot;

	@BindView(R.id.questionnaire_toolbar_title) TextView mToolbarTitle;

	@BindView(R.id.questionnaire_pager) ViewPager mPager;
	@BindView(R.id.questionnaire_begin) Button mBegin;
	@BindView(R.id.questionnaire_progress) QuestionnaireProgressView mProgress;
	@BindView(R.id.questionnaire_review) Button mReview;

	/**
	 * Stays null until questionsObserver gets a non-null list, and onNext and onPageOffsetChanged
	 * dereference it, so both depend on the questions having loaded.
	 */
	private QuestionnairePagerAdapter adapter;

	private QuestionnaireViewModel viewModel;

	/**
	 * Opens at page 0, the begin page.
	 */
	public static Intent getStartIntent(Context context, String patientId) {
		return getStartIntent(context, patientId, 0);
	}

	/**
	 * The "internal_id" extra is read back in observeViewModel and onReview, and "start_at" is
	 * read in questionsObserver.
	 */
	public static Intent getStartIntent(Context context, String patientId, int startAt) {
		Intent intent = new Intent(context.getApplicationContext(), QuestionnaireActivity.class);
		intent.putExtra("internal_id", patientId);
		intent.putExtra("start_at", startAt);
		return intent;
	}

	private void onPageIndexChanged(int index) {

	}

	private void initPager() {
		mPager.setEnabled(false);
		setToolbarTitle(1);

		mPager.addOnPageChangeListener(new ViewPagerOnPageSettledListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				// Passes a continuous position, so page 0 scrolled 40% toward page 1 gives 0.4.
				onPageOffsetChanged(position + positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Positions are zero-based and titles one-based, so position 8 gives title 9,
				// which setToolbarTitle formats with its own string.
				setToolbarTitle(position + 1);
			}

			@Override
			public void onPageSettled(int oldPage, int newPage) {
				onPageIndexChanged(newPage);
			}
		});

		// Shows 1 of 9 before any data arrives, and resultItemCountObserver replaces it once
		// counts are published.
		ResultItemCount resultItemCount = new ResultItemCount();
		resultItemCount.setResultItemCount(1);
		resultItemCount.setQuestionCount(9);
		mProgress.setProgress(resultItemCount);
		mProgress.setVisibility(View.VISIBLE);
		mReview.setVisibility(View.GONE);
	}

	private void observeViewModel() {
		// The factory comes from the injection in onCreate, so this must run after
		// getComponent().injectInto(this).
		viewModel = new ViewModelProvider(this, mViewModelFactory).get(QuestionnaireViewModel.class);
			viewModel.init(getIntent().getStringExtra("internal_id"));
		// Each observer is bound to this activity's lifecycle and receives values only while the
		// activity is started.
		viewModel.getQuestionsAndResponseItems().observe(this, questionsObserver);
		viewModel.getCanBegin().observe(this, beginEnabledObserver);
		viewModel.getDataAdded().observe(this, dataAddedObserver);
		viewModel.getResultItemCount().observe(this, resultItemCountObserver);
	}

	/**
	 * With no base URL, relative links in the HTML have nothing to resolve against. When loading
	 * finishes, the view is revealed and a label like "Patient|Risk
	 * Questionnaire|3<summary>Dismiss" is tracked.
	 */
	private void loadHelpContent(WebView webView, String html, Integer pageIndex, String qName) {
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		// The client is attached after loading begins, and onPageFinished is where the hidden
		// WebView is made visible.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				TransitionManager.beginDelayedTransition(mRoot);
				webView.setVisibility(View.VISIBLE);
				String page = "Caregiver|Risk Questionnaire|" + String.valueOf(pageIndex)+qName+"Dismiss";
				if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
					 page = "Caregiver|Risk Questionnaire|" + String.valueOf(pageIndex)+qName+"Dismiss";
				else
					page = "Patient|Risk Questionnaire|" + String.valueOf(pageIndex)+qName+"Dismiss";

				AdobeUtil.trackActivityAction(getApplicationContext(), "Risk Questionnaire", page,
						"internal");

			}
		});
	}

	private void setHomeButtonVisible(boolean visible) {
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar returns null when the theme provides no action bar, and then the
		// call does nothing.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(visible);
			actionBar.setDisplayShowHomeEnabled(visible);
		}
	}

	private void setToolbarTitle(int questionIndex) {
		// Question 9 uses a separate string resource, and both are formatted with the index.
		if (questionIndex == 9)
			mToolbarTitle.setText(getString(R.string.questionnaire_question_title_9, questionIndex));
		else
			mToolbarTitle.setText(getString(R.string.questionnaire_question_title, questionIndex));
	}

	@OnClick(R.id.questionnaire_begin)
	void onBegin() {
		if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
			AdobeUtil.trackActivityAction(getApplicationContext(), "Questionnaire",
					" Caregiver|Before We Begin|button|let's begin", "internal");
		} else {
			AdobeUtil.trackActivityAction(getApplicationContext(), "Questionnaire",
					" Patient|Before We Begin|button|let's begin", "internal");
		}
		// Scrolls smoothly to page 1, the first question, and then saves the patient page details.
		mPager.setCurrentItem(1,true);
		saveResult();
	}
	/**
	 * Page 0, the begin page, never sends an answer event. For patient question 2 the label is
	 * "Patient|2|<summary>|<response text>".
	 */
	private void trackAnswer(String page, String type, int questionIndex) {
		if(questionIndex > 0) {
			// The pager position is used directly as an index into the question list, and
			// getValue() must already be non-null.
			String patanswer = viewModel.getQuestionsAndResponseItems().getValue().get(questionIndex).getQuestionSummary();
				// Gives, for example, "Survey|Questionnaire|Question 3".
				String qName = "Survey|Questionnaire|Question " + questionIndex;
				String answer;
				if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
					answer = "Caregiver|"+questionIndex+"|"+patanswer+"|" + page;
				else
					answer = "Patient|"+questionIndex+"|"+patanswer+"|" + page;

				AdobeUtil.trackActivityAction(getApplicationContext(), qName, type,
						answer);

		}
	}

	/**
	 * Unlike trackAnswer it has no page-0 guard, so page 0 reads list element 0. Quitting on
	 * patient page 3 sends "Patient|3|<summary>|quit".
	 */
	private void trackQuestionAction(String qMode, int questionIndex, String element) {
			List<Question> questions = viewModel.getQuestionsAndResponseItems().getValue();
			// Throws NullPointerException if the questions have not been loaded yet.
			Objects.requireNonNull(questions);
			String patanswer = questions.get(questionIndex).getQuestionSummary();
			String qName = "Survey|Questionnaire|Question " + questionIndex;
			// Starts with the caregiver label and replaces it with the patient label unless the
			// flag is "1".
			String q = "Caregiver|"+questionIndex+"|"+patanswer+"|" + element;
			if(!AdobeConstants.caregiver.equalsIgnoreCase("1"))
				q = "Patient|"+questionIndex+"|"+patanswer+"|" + element;
			AdobeUtil.trackActivityAction(getApplicationContext(), qName, qMode,
					q);

	}


	@OnClick(R.id.questionnaire_review)
	void onReview() {
		// Runs from the review button and from resultItemCountObserver on completion, and tracks
		// "review" for the current page before leaving.
		trackQuestionAction("internal", mPager.getCurrentItem(), "review");
        String id = getIntent().getStringExtra("internal_id");
		startActivity(ReviewActivity.getStartIntent(getApplicationContext(),id, true));
		// Finishing removes the questionnaire from the back stack, so pressing back on the review
		// screen does not return to it.
		finish();
	}

	/**
	 * The argument is page position plus scroll fraction. Between 0 and 1 the begin button fades
	 * as 1 - x and the progress view fades in as x. The button is removed from 0.98 on, e.g. page 0 scrolled 99%.
	 */
	private void onPageOffsetChanged(float positionOffset) {
		float offset = adapter.getCount() - 2;
		// Past 1, the progress view stays fully opaque.
		if (positionOffset <= 1f) {
			mBegin.setAlpha(1 - positionOffset);
			mProgress.setAlpha(positionOffset);
		} else {
			if (positionOffset >= offset) {
				mProgress.setAlpha(1);
			} else {
				mProgress.setAlpha(1);
			}
		}

		mBegin.setVisibility(positionOffset < 0.98f ? View.VISIBLE : View.GONE);
		// The progress view stays visible at every offset, and only its alpha changes.
		mProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean shouldOpenOptionsOnBackPressed() {
		Boolean dataAdded = viewModel.getDataAdded().getValue();
		return dataAdded != null && dataAdded;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injected fields such as mViewModelFactory are set before the base onCreate and before
		// observeViewModel reads them.
		getComponent().injectInto(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_questionnaire);
		// Must follow setContentView so the bound views exist, and this creates
		// QuestionnaireActivity_ViewBinding.
		ButterKnife.bind(this);

		AdobeUtil.trackActivity(this, "Questionnaire");

		observeViewModel();
		initPager();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Skipped until the first question list has arrived.
		if (viewModel.getQuestionsAndResponseItems().getValue() != null) {
			onPageIndexChanged(mPager.getCurrentItem());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// -1 signals that no page is showing while the activity is stopped.
		onPageIndexChanged(-1);
	}

	@Override
	protected void deleteResult() {
		viewModel.deleteResult();
	}

	@Override
	protected void onUnderstand(String questionId, String optionId, int version) {
		hideKeyboard();
		deleteResult();
		finish();
	}

	@Override
	protected void saveResult() {
		// Returns null when the page tagged "patient_page" is not currently attached to the pager,
		// and then nothing is saved.
		QuestionnairePatientPageView patientCardView = (QuestionnairePatientPageView) mPager.findViewWithTag("patient_page");
		// Saves only when canBegin is TRUE, and a null value counts as false.
		if (patientCardView != null && Boolean.TRUE.equals(viewModel.getCanBegin().getValue())) patientCardView.savePatientInfo();
	}

	private final Observer<Boolean> beginEnabledObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(@Nullable Boolean enabled) {
			// A null value leaves the button in its previous state.
			if (enabled != null) {
				mBegin.setEnabled(enabled);
			}
		}
	};

	private final Observer<Boolean> dataAddedObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(@Nullable Boolean added) {
			// mMenu is null until the options menu exists, so an early value is not applied until
			// dataAdded changes again.
			if (added != null && mMenu != null) {
				mMenu.setGroupVisible(MENU_MORE, added);
				// The home button is shown only on the begin page and only after data has been
				// added.
				setHomeButtonVisible(added && mPager.getCurrentItem() == 0);
			}
		}
	};

	private final Observer<ResultItemCount> resultItemCountObserver = new Observer<ResultItemCount>() {
		@Override
		public void onChanged(@Nullable ResultItemCount resultItemCount) {
			if (resultItemCount != null) {
				AFibLog.d("Question at in observer: " + resultItemCount.getResultItemCount());
				// Builds a copy one ahead of the answered count: 3 answered of 9 displays as 4 of
				// 9, and the observed object is left unchanged.
				ResultItemCount updatedResultItemCount = new ResultItemCount();
				updatedResultItemCount.setResultItemCount(resultItemCount.getResultItemCount()+1);
				updatedResultItemCount.setQuestionCount(resultItemCount.getQuestionCount());
				mProgress.setProgress(updatedResultItemCount);
				if (resultItemCount.isQuestionnaireComplete()) {
					TransitionManager.beginDelayedTransition(mRoot);
					// Completion leads straight into onReview, which tracks the action, opens the
					// review and finishes this activity.
					onReview();
				}
			}
		}
	};

	private final Observer<List<Question>> questionsObserver = new Observer<List<Question>>() {
		@Override
		public void onChanged(@Nullable List<Question> questions) {
			if (questions != null) {
				// Every emission replaces the adapter, which returns the pager to page 0 before
				// start_at is applied.
				adapter = new QuestionnairePagerAdapter(QuestionnaireActivity.this, viewModel, getComponent(), questions);
				adapter.setQuestionClickListener(QuestionnaireActivity.this);
				mPager.setAdapter(adapter);

				TransitionManager.beginDelayedTransition(mRoot);
				mPager.setVisibility(View.VISIBLE);

				int pageIndex = getIntent().getIntExtra("start_at", 0);
                // Start page 0 needs no move because a new adapter already begins there.
                if (pageIndex > 0) {
                    mPager.setCurrentItem(pageIndex);
                }
                onPageIndexChanged(pageIndex);
			}
		}
	};

	@Override
	public void onPrevious() {
		int currentItem = mPager.getCurrentItem() - 1;
		// Stops at the begin page and does nothing there.
		if (currentItem >= 0) {
			mPager.setCurrentItem(currentItem);
		}
	}

	@Override
	public void onNext() {
		int currentItem = mPager.getCurrentItem() + 1;
		// Stops at the last page and does nothing there.
		if (currentItem < adapter.getCount()) {
			mPager.setCurrentItem(currentItem);
		}
	}

	@Override
	public void onPick(Question question, ResponseItem responseItem) {
		char id = responseItem.getOptionId().substring(responseItem.getOptionId().length() - 3).charAt(0);
		// Passes the response text where trackAnswer expects its page label, so the label ends
		// with the chosen answer. It is tracked before onNext so the index is still the answered
		// question's page.
		trackAnswer(responseItem.getResponseText(), "internal", mPager.getCurrentItem());
		onNext();
	}

	@Override
	public void onDescription(Question question, ResponseItem responseItem) {
		ResponseDescriptionDialogFragment dialog = ResponseDescriptionDialogFragment.newInstance(question, responseItem);
		dialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String page="";
		int currentItem = mPager.getCurrentItem();
		int id = item.getItemId();

		// Only the quit item is tracked, and every item, quit included, is then handled by the
		// base class.
		switch (id) {
			case MENU_MORE_QUIT_QUESTIONNAIRE:
				page = "quit";
				trackQuestionAction("internal", currentItem, page);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClickLink(Question question) {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.definition_popup);
		ImageView close_imageview = (ImageView) dialog
				.findViewById(R.id.btn_exit);

		WebView webview = (WebView) dialog.findViewById(R.id.definition_webview);

		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// The help HTML comes from question.getHelpStripWidth(), and the tracked label uses the
		// current page and the question summary.
		loadHelpContent(webview, question.getHelpStripWidth(),  mPager.getCurrentItem(), question.getQuestionSummary());
		close_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		// A colour of 0 is fully transparent, so the dialog window draws no background of its own.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
	}
}
