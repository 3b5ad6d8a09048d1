/*
 * Shows the list of questions a patient can take to their doctor, lets the user pick them or add
 * their own, and saves the picks before moving on. The item list comes from
 * QuestionsForDoctorsViewModel as LiveData and is handed to the adapter. The adapter reports the
 * selection count back through onUpdateSelection, which gates the Review button. Review saves the
 * adapter's selected questions and, once the save reports a value, leaves the screen. The
 * "internal_id" and "continue_flow" extras set by getStartIntent decide which record both view
 * models load and where back and finish navigate.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

/**
 * Screen for picking questions to ask the doctor. Review stays enabled for up to three selections,
 * and the saving flag starts cleared after activity recreation.
 */
public class QuestionsForDoctorsActivity extends BaseQuestionnaireActivity implements QuestionsForDoctorsAdapter.SelectionListener {
    @BindView(R.id.questions_for_doctors_root    ) ViewGroup        mRoot;
    @BindView(R.id.questions_for_doctors_note    ) RelativeLayout   mNote;
    @BindView(R.id.questions_for_doctors_note_default) TextView      mNoteDefault;
    @BindView(R.id.questions_for_doctors_note_error  ) TextView      mNoteError;
    @BindView(R.id.questions_for_doctors_recycler) RecyclerView mRecycler;
    @BindView(R.id.questions_for_doctors_review  ) Button       mReview;
    @BindView(R.id.faqScrollView) androidx.core.widget.NestedScrollView mScrollView;

    private QuestionnaireViewModel questionnaireViewModel;

    private QuestionsForDoctorsAdapter adapter;
    private QuestionsForDoctorsViewModel questionsForDoctorsViewModel;

    /**
     * Set while a save is in flight so repeated Review taps start only one save. It is not kept
     * across recreation, since no observer survives it to clear the flag.
     */
    private boolean saving;

    /**
     * Both view models are initialised with the same "internal_id" extra, so they act on one
     * record. LiveData only delivers to a started owner, so itemsObserver first runs after
     * onCreate has built the adapter.
     */
    private void initViewModels()
    {
        final String extraInternalId = getIntent().getStringExtra("internal_id");
        questionnaireViewModel = getViewModel(QuestionnaireViewModel.class);
        questionnaireViewModel.init(extraInternalId);
        questionsForDoctorsViewModel = getViewModel(QuestionsForDoctorsViewModel.class);
        questionsForDoctorsViewModel.init(extraInternalId);
        questionsForDoctorsViewModel.getItems()
                                    .observe(this, itemsObserver);
    }

    /**
     * A missing extra counts as true, so a plain launch without the flag still moves forward to
     * the summary.
     */
    private boolean shouldContinueFlow()
    {
        return getIntent().getBooleanExtra("continue_flow", true);
    }

    /**
     * When the flow continues, the summary screen for the same id is started before this one
     * finishes.
     */
    private void finishFlow()
    {
        if (shouldContinueFlow())
        {
            startActivity(PatientSummaryActivity.getStartIntent(getApplicationContext(), getIntent().getStringExtra("internal_id")));
        }

        finish();
    }

    private LiveData<Boolean> saveQuestions()
    {
        return questionsForDoctorsViewModel.saveSelectedQuestions(adapter.getSelectedQuestions());
    }

    /**
     * With forwardResult set, FLAG_ACTIVITY_FORWARD_RESULT makes this screen reply to whoever
     * started its caller, instead of to the caller itself.
     */
    public static Intent getStartIntent(@NonNull final Context context, @Nullable final String internalId, final boolean forwardResult, final boolean continueFlow)
    {
        final Intent intent = new Intent(context.getApplicationContext(), QuestionsForDoctorsActivity.class);
        intent.putExtra("internal_id", internalId);
        intent.putExtra("continue_flow", continueFlow);

        if (forwardResult)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }

        return intent;
    }

    private void setupRecyclerView()
    {
        adapter = new QuestionsForDoctorsAdapter(this, this);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.faq_divider_thin));
        mRecycler.addItemDecoration(dividerItemDecoration);
        mRecycler.setAdapter(adapter);
        // Scrolling clears whichever view holds focus, so a focused input loses focus once the
        // list moves.
        mRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view =QuestionsForDoctorsActivity.this.getCurrentFocus();
                if(view!=null){
                    view.clearFocus();
                }
            }
        });

    }

    @Override
    protected void deleteResult()
    {
        questionnaireViewModel.deleteResult();
    }

    @Override
    protected boolean shouldOpenOptionsOnBackPressed()
    {
        return false;
    }

    /**
     * In the flow, going back opens the risk factors screen for this record; super then handles
     * the usual back behaviour.
     */
    @Override
    public void onBackPressed()
    {
        if (shouldContinueFlow())
        {
            startActivity(RiskFactorsActivity.getStartIntent(this, getIntent().getStringExtra("internal_id")));
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, which may already rely on the injected members.
        getComponent().injectInto(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questions_for_doctors);
        // Views must be bound before setupRecyclerView touches mRecycler.
        ButterKnife.bind(this);

        AdobeUtil.trackActivity(this, "View Questions for HCP");
        initViewModels();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Only analytics are sent here; the actual save or quit is done by super. The caregiver
        // flag "1" picks the Caregiver label, and any other value picks the Patient label.
        switch(item.getItemId())
        {
            // save progress option
            case MENU_MORE_SAVE_PROGRESS:{
                if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
                AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", " Caregiver|Answer Review|button|save progress", "internal");
                else
                    AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", " Patient|Answer Review|button|save progress", "internal");
                break;}
            // quit questionnaire option
            case MENU_MORE_QUIT_QUESTIONNAIRE:{
                if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
                AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", " Caregiver|Answer Review|button|Quit Questionnaire", "internal");
                else
                    AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", " Patient|Answer Review|button|Quit Questionnaire", "internal");
                break;}
        }


        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.questions_for_doctors_review)
    /* package */ void onReview()
    {
        // Guards against repeated taps: a second tap while a save is pending does nothing. The
        // flag stays set until the save LiveData emits a non-null value.
        if (!saving)
        {
            saving = true;
            if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
            AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", "Caregiver|Answer Review|Potential Questions|Review My Session Summary", "internal");
            else
                AdobeUtil.trackActivityAction(getApplicationContext(), "Answer Review", "Patient|Answer Review|Potential Questions|Review My Session Summary", "internal");
            // A null emission is ignored. Any non-null Boolean, true or false, clears the flag and
            // leaves the screen.
            saveQuestions().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable final Boolean done)
                {
                    if (done != null)
                    {
                        saving = false;
                        finishFlow();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveCustomQuestion(final QuestionForDoctorSelected selected)
    {
        questionsForDoctorsViewModel.addCustomQuestion(selected);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onUpdateSelection(final int count)
    {
        // Only a count above MAX_QUESTIONS disables Review. For example, with a limit of 3, a
        // count of 3 keeps it enabled and a count of 4 disables it.
        final boolean exceeded = count > QuestionsForDoctorsViewModel.MAX_QUESTIONS;

        mReview.setEnabled(!exceeded);
        // Animates the swap between the default note and the error note inside mNote.
        TransitionManager.beginDelayedTransition(mNote);
        if (exceeded)
        {
            mNoteError.setVisibility(View.VISIBLE);
            mNoteDefault.setVisibility(View.GONE);
        }
        else
        {
            mNoteDefault.setVisibility(View.VISIBLE);
            mNoteError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void saveResult()
    {
        // The returned LiveData is not observed, so nothing here waits for the save to finish or
        // navigates afterwards.
        saveQuestions();
    }

    private final Observer<List<Object>> itemsObserver = new Observer<List<Object>>() {
        @Override
        public void onChanged(@Nullable List<Object> items)
        {
            // After a new list is set, the selection count is recomputed so the button and the
            // note match any preselected items.
            if (items != null)
            {
                adapter.setItems(items);
                onUpdateSelection(adapter.getSelectedCount());
            }
        }
    };
}
