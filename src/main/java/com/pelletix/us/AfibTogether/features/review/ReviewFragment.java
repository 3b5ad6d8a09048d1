/*
 * Runs the answer review screen. The first row is a patient-name question built here, followed by
 * the view model's questions with its own PATIENT entries removed. onViewCreated binds the views,
 * takes the host activity's LiveData objects, and creates the view model from the "internal_id"
 * argument before setupRecycler hands that model to the adapter. Continue saves the patient row,
 * then either moves on according to "forwardTo" when the questionnaire is complete, or scrolls
 * back to the top. viewModel and newResources are static, so every instance and the nested dialog
 * fragment share them.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReviewFragment extends BaseQuestionnaireFragment implements QuestionClickListener {
    /**
     * Static so that the static deleteResult, and through it the nested dialog, can reach it. Each
     * call to observeViewModel replaces it.
     */
    private static QuestionnaireViewModel viewModel;
    /**
     * Static and shared by all instances. newInstance sets it to null, onViewCreated replaces it
     * with the host's LiveData, and the description dialog posts true to it after agreement.
     */
    private static MutableLiveData<Boolean> newResources;
    public static final String TAG_REVIEW = "FRAGMENT_REVIEW";

    /**
     * These view fields are filled by ReviewFragment_ViewBinding when ButterKnife.bind runs in
     * onViewCreated, and they are nulled again in onDestroyView.
     */
    @BindView(R.id.review_root)
    RelativeLayout mRoot;
    @BindView(R.id.review_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.review_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.review_continue)
    Button mContinue;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private Unbinder unbinder;
    private ReviewAdapter adapter;
    /**
     * The host's LiveData. When "forwardTo" is 2, onClickContinue posts the HCP review result to
     * it.
     */
    private MutableLiveData<Result> resultHcpReview;
    /**
     * Null until the view model's first patient info arrives. buildPatientAnswer attaches it to
     * the patient row.
     */
    private PatientInfo patientInfo;
    /**
     * Null until the first non-null value arrives. onClickContinue treats null as not complete.
     */
    private Boolean questionnaireComplete;

    /**
     * A static nested class, so the framework can recreate it without an outer fragment instance.
     * It reads everything it needs from its arguments.
     */
    public static class ResponseDescriptionDialogFragment extends DialogFragment {

        private final DialogInterface.OnClickListener
                clickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For the positive button, the tracking string starts with the role and
                        // then joins the ids. For example, a patient with question "Q1" and option
                        // "R2" gives "Patient|Q1|R2|I Agree". The dialog then calls deleteResult
                        // and posts true. The negative button does nothing beyond closing the
                        // dialog.
                        switch (which) {
                            case Dialog.BUTTON_POSITIVE:
                                String questionId = getArguments().getString("question_id");
                                String responseItem = getArguments().getString("option_id");
                                String adobeYesData = AdobeConstants.caregiver.equalsIgnoreCase("1") ? "Caregiver|" + questionId + "|" + responseItem + "|I Agree" : "Patient|" + questionId + "|" + responseItem + "|I Agree";
                                AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire", adobeYesData, "internal");
                                deleteResult();
                                newResources.postValue(true);
                                break;
                            case Dialog.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

        /**
         * Puts the values into arguments rather than fields, so they survive recreation of the
         * dialog.
         */
        public static ResponseDescriptionDialogFragment newInstance(Question question, ResponseItem responseItem) {
            Bundle args = new Bundle();
            args.putString("message", responseItem.getResponseDesc());
            args.putString("question_id", question.getQuestionId());
            args.putString("option_id", responseItem.getOptionId());
            args.putInt("version", responseItem.getVersion());
            ResponseDescriptionDialogFragment fragment = new ResponseDescriptionDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.questionnaire_acknowledgement)
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(R.string.button_i_agree, clickListener)
                    .setNegativeButton(R.string.button_cancel, clickListener)
                    .setCancelable(false)
                    .create();
        }
    }

    /**
     * A null forwardTo throws when it is unboxed by putInt. Setting newResources to null here
     * clears the static field for every live instance. onViewCreated later replaces both fields
     * from the host activity.
     */
    public static ReviewFragment newInstance(String internalId, Integer forwardTo) {
        ReviewFragment reviewFragment = new ReviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("internal_id", internalId);
        arguments.putInt("forwardTo", forwardTo);
        reviewFragment.setArguments(arguments);
        reviewFragment.setResultHcpReview(null);
        reviewFragment.setNewResources(null);
        return reviewFragment;


    }

    /**
     * Needs viewModel to have been set by observeViewModel first; before that this throws
     * NullPointerException.
     */
    protected static void deleteResult() {
        viewModel.deleteAllResult();
    }

    /**
     * Builds a vertical list with a custom divider. It passes the static viewModel to the adapter,
     * so it must run after observeViewModel.
     */
    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.review_divider));
        mRecycler.addItemDecoration(divider);

        adapter = new ReviewAdapter(requireContext(), viewModel,  this);
        mRecycler.setAdapter(adapter);

    }

    /**
     * The three observers are tied to the view lifecycle. LiveData only delivers once that
     * lifecycle is started, which is after onViewCreated has also run setupRecycler, so adapter is
     * set when they fire.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, mViewModelFactory)
                .get(QuestionnaireViewModel.class);
        // Loads the data for the questionnaire named by the "internal_id" argument. This must come
        // before the LiveData getters are observed.
        viewModel.init(getArguments().getString("internal_id"));
        viewModel.getQuestionsAndResponseItems().observe(getViewLifecycleOwner(), new Observer<List<Question>>() {
            @Override
            public void onChanged(@Nullable List<Question> questions) {
                AFibLog.d("Review Activity questions size: " + questions.size());
                // The list is rebuilt on every change with the patient item first. Adapter
                // position 0 is always the PATIENT row; it stands for the questionnaire's own
                // PATIENT question, which is left out.
                List<Question> mQuestionList = new ArrayList<>(questions);
                mQuestionList.removeIf(question -> question.getQuestionType().equals("PATIENT"));
                mQuestionList.add(0, buildPatientAnswer());
                adapter.setQuestions(mQuestionList);
            }
        });

        viewModel.getQuestionnaireComplete().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bools) {
                // Null values are ignored, so the last known completion state is kept.
                if (bools != null) {
                    questionnaireComplete = bools;
                }
            }
        });

        viewModel.getPatientInfo().observe(getViewLifecycleOwner(), new Observer<PatientInfo>() {
            @Override
            public void onChanged(PatientInfo info) {
                // Read by buildPatientAnswer(). When the questions came first, the list is rebuilt
                // once so that the patient row shows the stored names and caregiver state. Later
                // values (a save stores them) leave the rows, and what is typed there, alone.
                boolean firstInfo = patientInfo == null;
                patientInfo = info;
                List<Question> questions = viewModel.getQuestionsAndResponseItems().getValue();
                // If the questions have not arrived yet, nothing is built here. The questions
                // observer builds the list later and picks up the patientInfo stored above.
                if (firstInfo && questions != null) {
                    List<Question> mQuestionList = new ArrayList<>(questions);
                    mQuestionList.removeIf(question -> question.getQuestionType().equals("PATIENT"));
                    mQuestionList.add(0, buildPatientAnswer());
                    adapter.setQuestions(mQuestionList);
                }
            }
        });
    }

    /**
     * Loads the HTML string in helpStripWidth directly as page content, with no base URL.
     */
    private void loadDefinitionWebView(WebView definitionWebView,
                                       String helpStripWidth,
                                       Integer questionSeq,
                                       String questionSummary) {
        definitionWebView.loadDataWithBaseURL(null, helpStripWidth, "text/html", "UTF-8", null);
        definitionWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TransitionManager.beginDelayedTransition(mRoot);
                definitionWebView.setVisibility(View.VISIBLE);
                String adobeData;
                if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                    adobeData = "Caregiver|Risk Questionnaire|" + questionSeq + questionSummary + "Dismiss";
                } else {
                    adobeData = "Patient|Risk Questionnaire|" + questionSeq + questionSummary + "Dismiss";
                }
                AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire",
                        adobeData,
                        "internal"
                );
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    // Builds the patient name question shown as the first item of the review list.
    private QuestionAnswered buildPatientAnswer(){
        // A new object on every call, so each rebuild of the list gives the patient row a fresh
        // model. That model carries the current patientInfo, which is null before the first
        // emission.
        QuestionAnswered questionAnswered = new QuestionAnswered();
        questionAnswered.setHelp(null);
        questionAnswered.setQuestionSummary("Patient");
        questionAnswered.setQuestionId("QUESTIONf9ba40f6");
        ResponseItem firstNameItem = new ResponseItem();
        firstNameItem.setResponseDesc("");
        firstNameItem.setOptionId("RESPONSE758c884f");
        firstNameItem.setResponseText("<font color='#FF0000'>*</font>First");
        firstNameItem.setResponseControlType("INPUT");
        firstNameItem.setOrder(0);
        ResponseItem lastNameItem = new ResponseItem();
        lastNameItem.setResponseDesc("");
        lastNameItem.setOptionId("RESPONSE9e8b70bd");
        lastNameItem.setResponseText("<font color='#FF0000'>*</font>Last");
        lastNameItem.setResponseControlType("INPUT");
        lastNameItem.setOrder(1);
        ResponseItem careGiverItem = new ResponseItem();
        careGiverItem.setOptionId("RESPONSEf8928dc9");
        careGiverItem.setResponseDesc("To receive your personalized report, enter your name.");
        careGiverItem.setResponseText("I am a caregiver filling this out on behalf of another.");
        careGiverItem.setResponseControlType("CHECK");
        careGiverItem.setOrder(2);
        // The items are added in the same order as their order values: first name 0, last name 1,
        // caregiver check 2.
        List<ResponseItem> items = new ArrayList<ResponseItem>();
        items.add(firstNameItem);
        items.add(lastNameItem);
        items.add(careGiverItem);
        questionAnswered.setResponseItems(items);
        questionAnswered.setQuestionType("PATIENT");
        questionAnswered.setQuestionText("To receive your personalized report, enter your name.");
        questionAnswered.setOrder(0);
        questionAnswered.setPatientInfo(patientInfo);
        return questionAnswered;
    }

    /**
     * An instance method that writes the static field, so the change is seen by every instance and
     * by the dialog.
     */
    private void setNewResources(MutableLiveData<Boolean> res){
        newResources = res;
    }

    private void setResultHcpReview(MutableLiveData<Result> res){
        resultHcpReview = res;
    }

    @OnClick(R.id.review_continue)
    void onClickContinue() {
        String adobeData;
        if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            adobeData = " Caregiver|Answer Review|button|summarize my risk factors";
        } else {
            adobeData = " Patient|Answer Review|button|summarize my risk factors";
        }
        AdobeUtil.trackActivityAction(getContext(), "Answer Review",
                adobeData,
                "internal"
        );
        // The patient row is saved before the completion check, so typed names are stored whether
        // or not the screen moves on.
        hideKeyboard();
        saveResult();
        // When the state is null or false, the screen does not navigate. It scrolls the page back
        // to the top over 500 ms instead.
        if (Boolean.TRUE.equals(questionnaireComplete)) {
            String internalId = getArguments().getString("internal_id");
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // getInt returns 0 when the key is missing, which leads to RiskFactorsFragment.
            int forwardTo = getArguments().getInt("forwardTo");
            // 0 replaces the frame with RiskFactorsFragment and 1 with PatientSummaryFragment. 2
            // posts the HCP review result when the view model returns one. Any other value does
            // nothing.
            switch (forwardTo){
                case 0:
                    transaction.replace(R.id.questionnaire_intro_frame, RiskFactorsFragment.newInstance(internalId), null).commit();
                    break;
                case 1:
                    transaction.replace(R.id.questionnaire_intro_frame, PatientSummaryFragment.newInstance(internalId), null).commit();
                    break;
                case 2:
                    Result res = viewModel.getHCPReviewResult();
                    if (res != null){
                        resultHcpReview.postValue(res);
                    }
                    break;
            }

        } else {
            nestedScrollView.smoothScrollTo(0,0, 500);
        }
    }

    @Override
    public void onClickLink(Question question) {
        // -1 means the view model has no position for this question, and then no dialog opens.
        int questionSeq = viewModel.getQuestionPosition(question);
        if (questionSeq != -1) {
            Dialog definitionDialog = new Dialog(requireContext());
            definitionDialog.setContentView(R.layout.definition_popup);
            ImageView btnExit = definitionDialog.findViewById(R.id.btn_exit);
            // The "Female Gender" question gets a different exit icon. The same summary also picks
            // a different button background in ReviewMutexView.
            if(question.getQuestionSummary().equalsIgnoreCase("Female Gender")){
                btnExit.setImageResource(R.drawable.ic_exit_button);
            }else {
                btnExit.setImageResource(R.drawable.ic_exit_definition_button);
            }
            loadDefinitionWebView((WebView) definitionDialog.findViewById(R.id.definition_webview),
                    question.getHelpStripWidth(),
                    questionSeq,
                    question.getQuestionSummary());
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    definitionDialog.dismiss();
                }

            });
            // The transparent window background leaves only the layout's own shape visible.
            // Because the dialog is not cancelable, only the exit button closes it.
            definitionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            definitionDialog.setCancelable(false);
            definitionDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view once per fragment creation, not once per view creation.
        AdobeUtil.trackActivity(getContext(), "View Answer Review");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_review, container, false);
    }

    /**
     * Left empty: on this screen these listener events have no effect.
     */
    @Override
    public void onNext() {

    }
    @Override
    public void onPick(Question questionModel, ResponseItem responseItemModel) {

    }
    @Override
    public void onDescription(Question questionModel, ResponseItem responseItemModel) {
        // Shown on the activity's fragment manager. The dialog reaches the static viewModel and
        // newResources itself.
        ResponseDescriptionDialogFragment.newInstance(questionModel, responseItemModel).show(requireActivity().getSupportFragmentManager(), null);
    }
    @Override
    public void onPrevious() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onViewCreated. Unbinding releases the destroyed view's children and
        // the Continue click listener.
        unbinder.unbind();
    }

    @Override
    protected void onUnderstand(String questionId, String optionId, int version) {
        hideKeyboard();
        deleteResult();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Only a QuestionnaireIntroActivity host supplies the LiveData. Under any other host, both
        // fields keep the null set by newInstance.
        if (getActivity() instanceof QuestionnaireIntroActivity) {
            resultHcpReview = ((QuestionnaireIntroActivity) getActivity()).getResultHCPReview();
            newResources = ((QuestionnaireIntroActivity) getActivity()).getNewResources();
         }
        // observeViewModel must come before setupRecycler, because the adapter is given the
        // viewModel that it creates.
        observeViewModel();
        setupRecycler();
    }

    @Override
    protected void saveResult() {
        // findViewWithTag only searches rows currently attached to the RecyclerView. If the
        // patient row is not among them, nothing is saved.
        ReviewPatientView patientView = mRecycler.findViewWithTag("patient_page");
        if (patientView != null) {
            patientView.savePatientInfo();
        }

    }

}
