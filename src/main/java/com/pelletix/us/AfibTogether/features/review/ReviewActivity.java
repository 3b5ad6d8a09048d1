/*
 * Shows a read-only review of the questionnaire named by the internal_id extra as a RecyclerView
 * list, with a synthetic patient-name entry first. QuestionnaireViewModel supplies the questions
 * and a completion flag, and that flag enables Continue. Tapping a question's link opens a dialog
 * that renders HTML in a WebView and sends an analytics action when the page loads. Continue saves
 * the patient info, starts RiskFactorsActivity when the result is being forwarded, and then
 * finishes.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseQuestionnaireActivity implements QuestionClickListener {

    @BindView(R.id.review_root)
    RelativeLayout mRoot;
    @BindView(R.id.review_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.review_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.review_continue)
    Button mContinue;

    private ReviewAdapter adapter;
    private QuestionnaireViewModel viewModel;

    /**
     * With forwardResult set, FLAG_ACTIVITY_FORWARD_RESULT passes the starting activity's result
     * target on to this one, so this screen can answer the original caller.
     */
    public static Intent getStartIntent(Context context, String internalId, boolean forwardResult) {
        Intent intent = new Intent(context.getApplicationContext(), ReviewActivity.class);
        intent.putExtra("internal_id", internalId);
        if (forwardResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        return intent;
    }

    /**
     * Renders the HTML string with no base URL. The WebView becomes visible only in
     * onPageFinished, and the analytics action is sent there, so a page that never finishes
     * loading is never tracked.
     */
    private void loadDefinition(final WebView webView, String htmlFile, final Integer position, final String summary) {
        webView.loadDataWithBaseURL(null, htmlFile, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TransitionManager.beginDelayedTransition(mRoot);
                webView.setVisibility(View.VISIBLE);
                String pageIdentifier;
                // The caregiver label is used when AdobeConstants.caregiver equals "1", ignoring
                // case. For position 3 and summary "Diabetes", the identifier is "Patient|Risk
                // Questionnaire|3DiabetesDismiss".
                if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
                    pageIdentifier ="Caregiver|Risk Questionnaire|"+ String.valueOf(position) +
                            summary+"Dismiss";
                }
                else{
                    pageIdentifier ="Patient|Risk Questionnaire|"+ String.valueOf(position) +
                            summary+"Dismiss";
                }

                AdobeUtil.trackActivityAction(getApplicationContext(),"Risk Questionnaire", pageIdentifier ,"internal");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Builds a vertical list with the review_divider drawable between rows. The adapter is given
     * viewModel, so observeViewModel must have created it before this runs.
     */
    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);

        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.review_divider));

        mRecycler.addItemDecoration(decoration);

        adapter = new ReviewAdapter(getApplicationContext(), viewModel, this);

        mRecycler.setAdapter(adapter);
    }

    private void observeViewModel() {

        // Scoping the provider to this activity returns the same view model across configuration
        // changes. mViewModelFactory must already be injected, which onCreate does first.
        viewModel = new ViewModelProvider(this, mViewModelFactory)
                .get(QuestionnaireViewModel.class);

        viewModel.init(getIntent().getStringExtra("internal_id"));

        // Observers added in onCreate get no data until the activity is started, and by then
        // setupRecycler has created the adapter that onChanged uses.
        viewModel.getQuestionsAndResponseItems().observe(this, new Observer<List<Question>>() {

            @Override
            public void onChanged(@Nullable List<Question> data) {

                AFibLog.d("Review Activity questions size: " + data.size());
                List<Question> questions = new ArrayList<>();
                // The synthetic patient-name question is always first. It takes the stored names
                // from the questionnaire's own PATIENT question, which is left out.
                QuestionAnswered patientName = buildPatientNameQuestion();
                questions.add(patientName);
                // If more than one question has type PATIENT, the patient info from the last one
                // is what remains.
                for (Question question : data) {
                    if (question.getQuestionType().equals("PATIENT")) {
                        patientName.setPatientInfo(((QuestionAnswered) question).getPatientInfo());
                    } else {
                        questions.add(question);
                    }
                }

                // Each emission replaces the adapter's whole list with a newly built one.
                adapter.setQuestions(questions);
            }

        });

        viewModel.getQuestionnaireComplete().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean complete) {
                // A null value is ignored, so the button keeps its current enabled state.
                if (complete != null) {
                    mContinue.setEnabled(complete);
                }
            }
        });
    }

    @Override
    protected void deleteResult() {

        viewModel.deleteResult();
    }

    @OnClick(R.id.review_continue)
    void onClickContinue() {

        // The analytics label depends on the same caregiver check as the definition tracking.
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
            AdobeUtil.trackActivityAction(getApplicationContext(),"Answer Review",
                    " Caregiver|Answer Review|button|summarize my risk factors", "internal");
        }
        else{
            AdobeUtil.trackActivityAction(getApplicationContext(),"Answer Review",
                    " Patient|Answer Review|button|summarize my risk factors", "internal");
        }
        // The patient info is saved before any navigation or finish, while the patient row can
        // still be found in the list.
        saveResult();

        // RiskFactorsActivity is started only when the result is being forwarded. Otherwise the
        // screen just closes.
        if (isForwardingResult()) {

            startActivity(RiskFactorsActivity.getStartIntent(this, getIntent()
                    .getStringExtra("internal_id")));
        }

        finish();
    }

    @Override
    public void onClickLink(Question question) {
        // A position of -1 means the view model did not find the question, and in that case no
        // dialog opens.
        int position = viewModel.getQuestionPosition(question);
        if(position != -1) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.definition_popup);
            ImageView buttonExit = (ImageView) dialog.findViewById(R.id.btn_exit);
            WebView definitionWebView = (WebView) dialog.findViewById(R.id.definition_webview);

            // The definition HTML is read from getHelpStripWidth. The position and summary are
            // passed on only for the analytics identifier.
            String htmlFile = question.getHelpStripWidth();
            loadDefinition(definitionWebView, htmlFile, position, question.getQuestionSummary());

            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // A transparent window background removes the dialog's default frame, so only the
            // popup layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Injection runs before super.onCreate, so mViewModelFactory and other injected fields are
        // set before the base class and observeViewModel use them.
        getComponent().injectInto(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review);

        // Binding must follow setContentView, because ButterKnife looks up the annotated views by
        // id in that layout.
        ButterKnife.bind(this);

        AdobeUtil.trackActivity(getApplicationContext(), "View Answer Review");
        observeViewModel();

        setupRecycler();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Picking answers and moving between questions do nothing on this review screen.
     */
    @Override
    public void onPick(Question question, ResponseItem responseItem) {

    }

    @Override
    public void onNext() {

    }
    @Override
    public void onPrevious() {

    }

    /**
     * The dialog fragment shows the description of one response and is added with no tag.
     */
    @Override
    public void onDescription(Question question, ResponseItem responseItem) {

        ResponseDescriptionDialogFragment dialog = ResponseDescriptionDialogFragment
                .newInstance(question, responseItem);

        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected boolean shouldOpenOptionsOnBackPressed() {
        // The back press opens the options only when this screen is forwarding a result.
        return isForwardingResult();
    }

    @Override
    protected void saveResult() {

        // Only a view that is currently in mRecycler's hierarchy can be found by tag. If the
        // patient row is not there, nothing is saved.
        ReviewPatientView reviewPatientView = mRecycler.findViewWithTag("patient_page");
        if (reviewPatientView != null) reviewPatientView.savePatientInfo();
    }

    @Override
    protected void onUnderstand(String questionId, String optionId, int version) {
        hideKeyboard();
        // The question, option and version arguments are not used.
        deleteResult();
        finish();
    }

    /**
     * Builds the synthetic patient-name question from string resources, with order 0. It has three
     * responses, ordered 0 to 2: first name and last name share control type 1 and have empty
     * descriptions, and the caregiver response has its own description and control type 2. The
     * question type is set to the same string as the summary.
     */
    private QuestionAnswered buildPatientNameQuestion() {

        QuestionAnswered patientName = new QuestionAnswered();

        patientName.setHelp(null);
        patientName.setQuestionSummary(getResources().getString(R.string.reviewactivity_patient_name));
        patientName.setQuestionId(getResources().getString(R.string.reviewactivity_question_id_1));

        ResponseItem firstNameResponse = new ResponseItem();
        firstNameResponse.setResponseDesc("");
        firstNameResponse.setOptionId(getResources().getString(R.string.reviewactivity_option_id_1));
        firstNameResponse.setResponseText(getResources().getString(R.string.reviewactivity_response_text_1));
        firstNameResponse.setResponseControlType(getResources().getString(R.string.reviewactivity_response_control_type_1));
        firstNameResponse.setOrder(0);

        ResponseItem lastNameResponse = new ResponseItem();
        lastNameResponse.setResponseDesc("");
        lastNameResponse.setOptionId(getResources().getString(R.string.reviewactivity_option_id_2));
        lastNameResponse.setResponseText(getResources().getString(R.string.reviewactivity_response_text_2));
        lastNameResponse.setResponseControlType(getResources().getString(R.string.reviewactivity_response_control_type_1));
        lastNameResponse.setOrder(1);

        ResponseItem careGiverResponse = new ResponseItem();
        careGiverResponse.setOptionId(getResources().getString(R.string.reviewactivity_option_id_3));
        careGiverResponse.setResponseDesc(getResources().getString(R.string.reviewactivity_response_desc));
        careGiverResponse.setResponseText(getResources().getString(R.string.reviewactivity_response_text_3));
        careGiverResponse.setResponseControlType(getResources().getString(R.string.reviewactivity_response_control_type_2));
        careGiverResponse.setOrder(2);

        List<ResponseItem> responses = new ArrayList<>();
        responses.add(firstNameResponse);responses.add(lastNameResponse);responses.add(careGiverResponse);
        patientName.setResponseItems(responses);

        patientName.setQuestionType(getResources().getString(R.string.reviewactivity_patient_name));
        patientName.setQuestionText(getResources().getString(R.string.reviewactivity_question_text));
        patientName.setOrder(0);

        return patientName;
    }
}
