/*
 * Runs the risk questionnaire screen as a ViewPager: page 0 is a start page with a Begin button,
 * and the later pages each show one question. Views are bound in onViewCreated. Then
 * observeViewModel puts a QuestionnaireViewModel into a static field and subscribes observers,
 * which build the pager adapter, enable Begin, update the progress view and open the review screen
 * once the questionnaire is complete. The fragment is also the pages' QuestionClickListener: picks
 * are tracked and move the pager forward, definition links open a WebView popup, and responses
 * with a description open an acknowledgement dialog. That dialog and deleteResult reach the view
 * model and the host's newResources through static fields, so a fragment view must have been
 * created first.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionPatientView;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment;
import com.pelletix.us.AfibTogether.features.shared.ViewPagerOnPageSettledListener;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QuestionnaireFragment extends BaseQuestionnaireFragment implements QuestionClickListener {

    /**
     * Static so that deleteResult and the nested dialog fragment can reach it without a fragment
     * instance; each call to observeViewModel overwrites it with that fragment's model.
     */
    private static QuestionnaireViewModel viewModel;
    /**
     * newInstance sets this to null, and onViewCreated replaces it with the host
     * QuestionnaireIntroActivity's LiveData; the acknowledgement dialog posts true to it after the
     * user agrees.
     */
    private static MutableLiveData<Boolean> newResources;
    @BindView(R.id.questionnaire_root)
    RelativeLayout mRoot;
    @BindView(R.id.questionnaire_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.questionnaire_pager)
    ViewPager mPager;
    @BindView(R.id.questionnaire_begin)
    Button mBegin;
    @BindView(R.id.questionnaire_progress)
    QuestionnaireProgressView mProgress;
    @BindView(R.id.questionnaire_review)
    Button mReview;

    private Unbinder unbinder;
    private QuestionnairePagerAdapter pagerAdapter;

    /**
     * Copies the view model's can-begin flag onto the Begin button; a null value leaves the button
     * as it is.
     */
    private final Observer<Boolean> canBeginObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {

            if (aBoolean != null) {
                mBegin.setEnabled(aBoolean);
            }
        }
    };

    private final Observer<Boolean> dataAddedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean dataAdded) {
            if (dataAdded != null) {
                Menu menu = mMenu;
            }
        }
    };

    /**
     * Shows progress one step ahead of the stored count, so a count of 3 out of 9 is displayed as
     * 4. A count of 9 or more leaves the progress view unchanged. Once the questionnaire reports
     * complete, it animates the root and opens the review screen by the same path as the review
     * button.
     */
    private final Observer<ResultItemCount> resultItemCountObserver = new Observer<ResultItemCount>() {
        @Override
        public void onChanged(@Nullable ResultItemCount resultItemCount) {
            if(resultItemCount != null) {
                AFibLog.d("Question at in observer: "+resultItemCount.getResultItemCount());
                ResultItemCount itemCount = new ResultItemCount();
                if(resultItemCount.getResultItemCount() < 9) {
                    itemCount.setResultItemCount(resultItemCount.getResultItemCount() + 1);
                    itemCount.setQuestionCount(resultItemCount.getQuestionCount());
                    mProgress.setProgress(itemCount);
                }
                if(resultItemCount.isQuestionnaireComplete()) {
                    TransitionManager.beginDelayedTransition(mRoot);
                    onReview();
                 }
            }
        }
    };

    /**
     * Each emitted list replaces the pager adapter, so the pages are rebuilt from the new list.
     * The pager is then shown and moved to the start_at argument when that is zero or more; a
     * negative value leaves the position to the pager.
     */
    private final Observer<List<Question>> questionsObserver = new Observer<List<Question>>() {
        @Override
        public void onChanged(@Nullable List<Question> questions) {
            if (questions != null) {
                Context context = requireContext();
                pagerAdapter = new QuestionnairePagerAdapter(context,viewModel, getComponent(), questions);
                pagerAdapter.setQuestionClickListener(QuestionnaireFragment.this);
                mPager.setAdapter(pagerAdapter);
                TransitionManager.beginDelayedTransition(mRoot);
                mPager.setVisibility(View.VISIBLE);
                int startAt = getArguments().getInt("start_at");
                if (startAt >= 0) {
                    mPager.setCurrentItem(startAt);
                }
                onQuestionSettled(startAt);
            }
        }
    };

    /**
     * pagePosition is page index plus scroll offset. Between pages 0 and 1 the Begin button fades
     * out as the progress view fades in: at 0.25 their alphas are 0.75 and 0.25. From 0.98 on the
     * button is removed from layout. Past page 1 the progress view stays fully opaque.
     */
    private void applyScrollFade(float pagePosition) {
        float invertedFractionForStartPage = 1f;
        float invertedFractionForLastPage = pagerAdapter.getCount() - 2f;

        if (pagePosition <= 1f) {
            float alphaFactor = pagePosition;
            mBegin.setAlpha(invertedFractionForStartPage - alphaFactor);
            mProgress.setAlpha(alphaFactor);
        } else if (pagePosition >= invertedFractionForLastPage) {
            mProgress.setAlpha(invertedFractionForStartPage);
        } else {
            mProgress.setAlpha(invertedFractionForStartPage);
        }

        mBegin.setVisibility(pagePosition >= 0.98f ? View.GONE : View.VISIBLE);
        mProgress.setVisibility( View.VISIBLE);
    }

    /**
     * Clears every stored result through the static view model, so the nested dialog fragment can
     * call it without a fragment instance; it works only after observeViewModel has run.
     */
    protected static void deleteResult() {
        viewModel.deleteAllResult();
    }

    /**
     * The arguments carry the questionnaire id passed to the view model and the page to open once
     * questions load; for example, startAt 3 opens the fourth pager page.
     */
    public static QuestionnaireFragment newInstance(String internal_id, int startAt) {
        QuestionnaireFragment f = new QuestionnaireFragment();
        Bundle args = new Bundle();
        args.putString("internal_id", internal_id);
        args.putInt("start_at", startAt);
        f.setArguments(args);
        f.setNewResources(null);
        return f;
    }

    private void onQuestionSettled(int position) {

    }

    /**
     * Disables the pager and attaches a listener that drives the fade, the toolbar title and the
     * settle callback. Before any data arrives, the title reads question 1, the progress view
     * shows item 1 of 9 and the review button is hidden.
     */
    private void setupPager() {
        mPager.setEnabled(false);
        updateToolbarTitle(1);
        mPager.addOnPageChangeListener(new ViewPagerOnPageSettledListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Position plus offset gives one continuous value, so halfway from page 0 to page
                // 1 passes 0.5 to the fade.
                applyScrollFade(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are numbered from zero, so page 2 is titled question 3.
                updateToolbarTitle(position + 1);
            }

            @Override
            public void onPageSettled(int oldPage, int newPage) {
                onQuestionSettled(newPage);
            }

        });
        ResultItemCount itemCount = new ResultItemCount();
        itemCount.setResultItemCount(1);
        itemCount.setQuestionCount(9);
        mProgress.setProgress(itemCount);
        mProgress.setVisibility(View.VISIBLE);
        mReview.setVisibility(View.GONE);
    }

    /**
     * The provider ties the view model to this fragment, and init gets the questionnaire id before
     * any LiveData is observed. The observers use the view lifecycle owner, so they stop when the
     * view is destroyed.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(QuestionnaireViewModel.class);
        viewModel.init(getArguments().getString("internal_id"));

        viewModel.getQuestionsAndResponseItems().observe(getViewLifecycleOwner(), questionsObserver);
        viewModel.getCanBegin().observe(getViewLifecycleOwner(), canBeginObserver);

        viewModel.getDataAdded().observe(getViewLifecycleOwner(), dataAddedObserver);
        viewModel.getResultItemCount().observe(getViewLifecycleOwner(), resultItemCountObserver);
    }

    /**
     * Loads the definition HTML as inline data with no base URL, and makes the WebView visible
     * only once the page has finished loading; a tracking action is sent at that point too. The
     * tracked name joins the question number and summary with no separator: question 3 gives
     * Patient|Risk Questionnaire|3 followed by the summary and then Dismiss.
     */
    private void loadDefinitionWebView(WebView web_view, String linkContent, Integer questionNumber, String questionSummary) {
        web_view.loadDataWithBaseURL(null, linkContent, "text/html", "UTF-8", null);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TransitionManager.beginDelayedTransition(mRoot);
                web_view.setVisibility(View.VISIBLE);
                String pagename = "";
                // A caregiver value of "1", in any letter case, selects the Caregiver prefix for
                // tracking names; any other value uses Patient.
                if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                    pagename = "Caregiver|Risk Questionnaire|"+String.valueOf(questionNumber)+questionSummary+"Dismiss";
                } else {
                    pagename = "Patient|Risk Questionnaire|"+String.valueOf(questionNumber)+questionSummary+"Dismiss";
                }
                AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", pagename, "internal");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    private void setNewResources(MutableLiveData<Boolean> liveData) {
        newResources = liveData;
    }

    /**
     * Question 9 uses its own string resource; every other number uses the shared title format.
     */
    private void updateToolbarTitle(int questionNumber) {
        if (questionNumber == 9) {
            mToolbarTitle.setText(getString(R.string.questionnaire_question_title_9, questionNumber));
        } else  {
            mToolbarTitle.setText(getString(R.string.questionnaire_question_title, questionNumber));
        }
    }

    /**
     * Uses the pager position as the index into the loaded question list, so page n is tracked
     * with list item n. Position 0, the start page, is not tracked.
     */
    private void trackResponseSelected(String responseDesc, String internalId, int questionNumber) {
        if (questionNumber > 0) {
            Question question = viewModel.getQuestionsAndResponseItems().getValue().get(questionNumber);
            String pageNme = "Survey|Questionnaire|Question "+questionNumber;
            String pagename = "";
            if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                pagename = "Caregiver|"+String.valueOf(questionNumber)+"|"+question.getQuestionSummary()+"|"+responseDesc;
            } else {
                pagename = "Patient|"+String.valueOf(questionNumber)+"|"+question.getQuestionSummary()+"|"+responseDesc;
            }
            AdobeUtil.trackActivityAction(getActivity(), pageNme, pagename, pagename);
        }
    }

    /**
     * Works like trackResponseSelected but has no position check and tags the event with the given
     * status; onReview passes the current page and "review".
     */
    private void trackQuestionReview(String internalId, int questionNumber, String status) {
        Question question = viewModel.getQuestionsAndResponseItems().getValue().get(questionNumber);
        String pageNme = "Survey|Questionnaire|Question "+questionNumber;
        String pagename = "";
        if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            pagename = "Caregiver|"+String.valueOf(questionNumber)+"|"+question.getQuestionSummary()+"|"+status;
        } else {
            pagename = "Patient|"+String.valueOf(questionNumber)+"|"+question.getQuestionSummary()+"|"+status;
        }
        AdobeUtil.trackActivityAction(getActivity(), pageNme, pagename, pagename);
    }

    /**
     * Tracks the Begin tap, smoothly scrolls to the first question page, then saves the patient
     * details from the page tagged patient_page.
     */
    @OnClick(R.id.questionnaire_begin)
    void onBegin() {
        String pagename = "";
        if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            pagename = " Caregiver|Before We Begin|button|let's begin";
        } else  {
            pagename = " Patient|Before We Begin|button|let's begin";
        }
        AdobeUtil.trackActivityAction(getActivity(), "Questionnaire", pagename, "internal");
        mPager.setCurrentItem(1, true);
        saveResult();
    }

    /**
     * Opens a popup for the question's definition that cannot be cancelled, so only the exit
     * button closes it. The female gender question gets a different exit image, the HTML comes
     * from getHelpStripWidth, and the transparent window background lets the layout's own shape
     * show.
     */
    @Override
    public void onClickLink(Question question) {
        Integer questionNumber = mPager.getCurrentItem();
        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.definition_popup);
        ImageView btn_exit = dialog.findViewById(R.id.btn_exit);
        if(question.getQuestionSummary().equalsIgnoreCase("Female Gender"))
            btn_exit.setImageResource(R.drawable.ic_exit_button);
        else
            btn_exit.setImageResource(R.drawable.ic_exit_definition_button);
        WebView web_view = dialog.findViewById(R.id.definition_webview);

        loadDefinitionWebView(web_view, question.getHelpStripWidth(), questionNumber,question.getQuestionSummary());

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(getContext(), "Questionnaire");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_questionnaire, container, false);
    }

    /**
     * Shows the acknowledgement dialog for a response that carries a description, hosted on the
     * activity's fragment manager.
     */
    @Override
    public void onDescription(Question question, ResponseItem responseItem) {
        ResponseDescriptionDialogFragment
        .newInstance(question, responseItem)
        .show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * Releases the view bindings; the observers stop by themselves because they are tied to the
     * view lifecycle owner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Moves forward one page and ignores the call on the last page; with 10 pages, page 9 stays
     * where it is.
     */
    @Override
    public void onNext() {
        int next = mPager.getCurrentItem() + 1;
        if (next < pagerAdapter.getCount()) {
            mPager.setCurrentItem(next);
        }
    }

    /**
     * Tracks the chosen response text under the current page number, then moves forward one page.
     */
    @Override
    public void onPick(Question question, ResponseItem responseItem) {
        String optionId = responseItem.getOptionId();
        optionId.substring(optionId.length()-3).charAt(0);

        trackResponseSelected(responseItem.getResponseText(), "internal", mPager.getCurrentItem());

        onNext();
    }

    /**
     * Ignores the call on page 0.
     */
    @Override
    public void onPrevious() {
        int previous = mPager.getCurrentItem() - 1;
        if (previous >= 0) {
            mPager.setCurrentItem(previous);
        }
    }

    /**
     * Reached from the review button and from the completion observer. After tracking the current
     * page as reviewed, it replaces the content of the host's questionnaire_intro_frame with a
     * review screen for the same questionnaire id, starting at 0.
     */
    @OnClick(R.id.questionnaire_review)
    void onReview() {
        int questionNumber = mPager.getCurrentItem();
        trackQuestionReview("internal", questionNumber, "review");
        String internal_id = getArguments().getString("internal_id");
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.questionnaire_intro_frame, ReviewFragment.newInstance(internal_id, 0), null).commit();
    }

    /**
     * Runs only when questions are already loaded, as when a started fragment comes back; it then
     * reports the current page as settled.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (viewModel.getQuestionsAndResponseItems().getValue() != null) {
            onQuestionSettled(mPager.getCurrentItem());
        }
    }

    /**
     * Hides the keyboard and clears all stored results.
     */
    @Override
    protected void onUnderstand(String questionId, String optionId, int version) {
        hideKeyboard();
        deleteResult();
    }

    /**
     * Binding must come first, because the observers and setupPager write to the bound views. The
     * host's newResources replaces the null from newInstance only when the host is a
     * QuestionnaireIntroActivity.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof QuestionnaireIntroActivity) {
            newResources = ((QuestionnaireIntroActivity)getActivity()).getNewResources();
        }
        observeViewModel();
        setupPager();
    }

    /**
     * findViewWithTag searches the pager's attached pages, so nothing is saved when no attached
     * page carries the patient_page tag.
     */
    @Override
    protected void saveResult() {
        BaseQuestionPatientView patientPageView = (QuestionnairePatientPageView) mPager.findViewWithTag("patient_page");
        if (patientPageView != null) {
            patientPageView.savePatientInfo();
        }
    }

    /**
     * Asks the user to acknowledge a response's description. Both buttons share one listener, and
     * only the positive button acts.
     */
    public static class ResponseDescriptionDialogFragment extends DialogFragment {
        /**
         * Copies the description, ids and version into arguments, so the dialog can be rebuilt
         * from its Bundle.
         */
        public static ResponseDescriptionDialogFragment newInstance(Question question, ResponseItem responseItem) {

            Bundle arguments = new Bundle();
            arguments.putString("message", responseItem.getResponseDesc());
            arguments.putString("question_id", question.getQuestionId());
            arguments.putString("option_id", responseItem.getOptionId());
            arguments.putInt("version", responseItem.getVersion());
            ResponseDescriptionDialogFragment fragment = new ResponseDescriptionDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog cannot be cancelled, so it closes only through one of its two buttons.
            return new AlertDialog.Builder(getContext())
            .setTitle(R.string.questionnaire_acknowledgement)
            .setMessage(getArguments().getString("message" ))
            .setPositiveButton(R.string.button_i_agree, agreeListener)
            .setNegativeButton(R.string.button_cancel, agreeListener)
            .setCancelable(false)
            .create();
        }

        private final DialogInterface.OnClickListener agreeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On agree, all stored results are cleared, the choice is tracked, and
                // newResources receives true; this uses the static fields set by a
                // QuestionnaireFragment.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteResult();
                    String question_id = getArguments().getString("question_id");
                    String option_id = getArguments().getString("option_id");
                    int version = getArguments().getInt("version");
                    String pagename = "";
                    if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                        pagename = "Caregiver|"+question_id+"|"+option_id+"|I Agree";
                    } else {
                        pagename = "Patient|"+question_id+"|"+option_id+"|I Agree";
                    }
                    AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", pagename, "internal");
                    newResources.postValue(true);
                }
            }
        };
    }
}
