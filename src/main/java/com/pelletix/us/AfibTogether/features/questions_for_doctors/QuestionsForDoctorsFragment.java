/*
 * Shows the list of possible questions for the doctor, lets the user tick them or add their own,
 * and saves the ticked ones before moving on to the patient summary. Item lists flow from
 * QuestionsForDoctorsViewModel through itemsObserver into the adapter. The adapter's callbacks
 * come back through onUpdateSelection and onSaveCustomQuestion. onViewCreated binds the views,
 * then wires the view models, then sets up the recycler. The review button checks the selection
 * limit, saves, and replaces this screen once the save reports a result.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QuestionsForDoctorsFragment extends BaseQuestionnaireFragment
        implements QuestionsForDoctorsAdapter.SelectionListener {

    @BindView(R.id.questions_for_doctors_root)
    ViewGroup mRoot;

    @BindView(R.id.questions_for_doctors_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.questions_for_doctors_note)
    RelativeLayout mNote;

    @BindView(R.id.questions_for_doctors_note_default)
    TextView mNoteDefault;

    @BindView(R.id.questions_for_doctors_note_error)
    TextView mNoteError;

    @BindView(R.id.questions_for_doctors_review)
    Button mReview;

    @BindView(R.id.faqScrollView)
    NestedScrollView faqScrollView;

    private QuestionsForDoctorsViewModel questionsViewModel;
    private QuestionnaireViewModel questionnaireViewModel;
    private QuestionsForDoctorsAdapter adapter;
    /**
     * onUpdateSelection sets this on every count change, and onReview reads it to show the error
     * instead of saving.
     */
    private boolean overLimit;

    private Unbinder unbinder;

    /**
     * Stops a second save from starting while one is pending. It is not kept across recreation,
     * since no save observer is re-attached to clear it.
     */
    private boolean reviewInProgress;

    /**
     * A null list is ignored. Otherwise the adapter takes the new items and the count goes back
     * through onUpdateSelection, so overLimit also reflects reloads.
     */
    private final Observer<List<Object>> itemsObserver = new Observer<List<Object>>() {
        @Override
        public void onChanged(@Nullable List<Object> items) {
            if (items != null) {
                adapter.setItems(items);
                onUpdateSelection(adapter.getSelectedCount());
            }
        }
    };

    private void setupRecycler() {
        adapter = new QuestionsForDoctorsAdapter(requireContext(), this);
        mRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.faq_divider_thin));
        mRecycler.addItemDecoration(decoration);
        mRecycler.setAdapter(adapter);

    }

    /**
     * The questionnaire id is stored under internal_id, which setupViewModels and
     * openPatientSummary read back. showSaveButton is stored under continue_flow.
     */
    public static QuestionsForDoctorsFragment newInstance(String questionnaireId,
                                                          boolean patientSummaryView,
                                                          boolean showSaveButton) {

        QuestionsForDoctorsFragment fragment = new QuestionsForDoctorsFragment();
        Bundle args = new Bundle();
        args.putString("internal_id", questionnaireId);
        args.putBoolean("continue_flow", showSaveButton);

        fragment.setArguments(args);

        return fragment;
    }

    private void setupViewModels() {
        // Assumes arguments are present, which holds for instances built by newInstance.
        String questionnaireId = getArguments().getString("internal_id");
        questionnaireViewModel = getViewModel(QuestionnaireViewModel.class);
        questionnaireViewModel.init(questionnaireId);

        questionsViewModel = getViewModel(QuestionsForDoctorsViewModel.class);
        questionsViewModel.init(questionnaireId);
        // The observer is registered before setupRecycler creates the adapter. This works because
        // LiveData delivers values only once the view lifecycle is started, which is after
        // onViewCreated returns.
        questionsViewModel.getItems().observe(getViewLifecycleOwner(), itemsObserver);
    }

    private void openPatientSummary() {
        String questionnaireId = getArguments().getString("internal_id");

        // replace this screen with the patient summary
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

        final Fragment frag = PatientSummaryFragment.newInstance(questionnaireId);
        // The summary replaces this fragment in the activity's questionnaire_intro_frame with a
        // fade, and the transaction is not added to the back stack.
        fragmentTransaction.replace(R.id.questionnaire_intro_frame, frag, null).commit();
    }

    private LiveData<Boolean> requestSave() {
        // Saves the adapter's current selection, or an empty list before the first load. The
        // returned LiveData carries the outcome.
        return questionsViewModel.saveSelectedQuestions(adapter.getSelectedQuestions());
    }

    protected void deleteResult() {
        questionnaireViewModel.deleteResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(getContext(), "View Questions for HCP");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_questions_for_doctors, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.questions_for_doctors_review)
    void onReview() {
        if (overLimit) {
            mNoteError.setVisibility(View.VISIBLE);
            // Scrolling to the top over 500 ms brings the error note into view.
            faqScrollView.smoothScrollTo(0, 0, 500);
        } else if (!reviewInProgress) {
            // Set before the save starts and cleared only when the save reports a non-null result,
            // so taps in between do nothing.
            reviewInProgress = true;

            // The tracked action label depends on whether the caregiver flag equals "1", ignoring
            // case.
            if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
                AdobeUtil.trackActivityAction(getContext(), "Answer Review", "Caregiver|Answer Review|Potential Questions|Review My Session Summary", "internal");
            }else{
                AdobeUtil.trackActivityAction(getContext(), "Answer Review", "Patient|Answer Review|Potential Questions|Review My Session Summary", "internal");
            }

            // The fragment, not its view lifecycle, is the owner here, so the result is delivered
            // whenever the fragment is started.
            requestSave().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null) {
                        reviewInProgress = false;
                        openPatientSummary();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveCustomQuestion(QuestionForDoctorSelected question) {
        questionsViewModel.addCustomQuestion(question);
    }

    @Override
    public void onUpdateSelection(int count) {
        // A count equal to MAX_QUESTIONS is still allowed; only a count above it sets overLimit.
        overLimit = count > QuestionsForDoctorsViewModel.MAX_QUESTIONS;

        // The review button stays enabled even over the limit, because onReview is what shows the
        // error. This method only ever hides it.
        mReview.setEnabled(true);

        // Animates the note's layout change when the error view is hidden.
        TransitionManager.beginDelayedTransition(mNote);

        // hide the over limit error once the selection is within the limit
        if (!overLimit) {
            mNoteError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        setupViewModels();
        setupRecycler();
    }

    @Override
    protected void saveResult() {
        // The returned LiveData is not observed here, so this save does not navigate to the
        // summary.
        requestSave();
    }
}
