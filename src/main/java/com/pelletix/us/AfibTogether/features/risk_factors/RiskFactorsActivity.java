/*
 * Hosts the risk factors step of a questionnaire as an activity, keyed by an internal id passed in
 * the start intent. onCreate injects dependencies, binds views, sets up two view models with the
 * same id and installs the adapter; the risk factors view model then pushes item lists into that
 * adapter. Edit answers and Continue each record an analytics action tagged caregiver or patient,
 * open the review or questions-for-doctors screen, and finish this one. Back opens the options
 * menu, where Quit records the action, deletes the stored result and closes the screen.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsActivity;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsAdapter;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

public class RiskFactorsActivity extends BaseActivity implements BaseRiskFactorsAdapter.OnClickListener
{
    // Options menu group and item ids
    private static final int MENU_GROUP_QUESTIONNAIRE = 560;
    /**
     * Both ids belong to the menu group above and are matched in onOptionsItemSelected.
     */
    private static final int MENU_ITEM_QUIT = 561;
    private static final int MENU_ITEM_CANCEL = 562;

    @BindView(R.id.risk_factors_toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.risk_factors_recycler) protected RecyclerView mRecycler;
    @BindView(R.id.risk_factors_continue) public Button mContinue;

    @BindDimen(R.dimen.action_bar_elevation) public float mActionBarElevation;

    protected BaseRiskFactorsAdapter mAdapter;
    private QuestionnaireViewModel viewModel;

    protected int getScreenResId()
    {
        return R.string.screen_risk_factors;
    }

    /**
     * Only the caller's package is needed, so the application context is used.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the caller's own reply target on to this activity, so a
     * result set here goes to whoever started the caller.
     */
    public static Intent getStartIntent(Context context, String internalStateId)
    {
        Intent intent = new Intent(context.getApplicationContext(), RiskFactorsActivity.class);
        intent.putExtra("internal_id", internalStateId);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        return intent;
    }

    private void deleteResult()
    {
        viewModel.deleteResult();
    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate and before the view-model setup that reads
        // mViewModelFactory.
        getComponent().injectInto(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk_factors);
        ButterKnife.bind(this);
        AdobeUtil.trackActivity(this, "View Risk Factors");

        initQuestionnaireViewModel();
        // The observer is registered before initRecycler sets mAdapter. LiveData delivers values
        // only once the activity is started, after onCreate returns, so mAdapter is set by the
        // first onChanged.
        initRiskFactorsViewModel();
        initRecycler();
    }

    protected void initRiskFactorsViewModel()
    {
        RiskFactorsViewModel viewModel =
                new ViewModelProvider(this, mViewModelFactory).get(RiskFactorsViewModel.class);
        // A missing "internal_id" extra yields null, which is passed on as is.
        viewModel.init(getIntent().getStringExtra("internal_id"));

        viewModel.getItems().observe(this, new Observer<List<Object>>()
        {
            @Override public void onChanged(@Nullable List<Object> items)
            {
                // Null lists are skipped, so the adapter keeps what it last showed.
                if (items != null)
                {
                    mAdapter.setItems(items);
                }
            }
        });
    }

    private void initQuestionnaireViewModel()
    {
        // Kept in a field because deleteResult uses it when the user quits.
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(QuestionnaireViewModel.class);
        viewModel.init(getIntent().getStringExtra("internal_id"));
    }

    private void initRecycler()
    {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.faq_divider));
        mRecycler.addItemDecoration(dividerItemDecoration);
        mAdapter = getRiskFactorsAdapter();
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * This is the adapter that initRecycler installs; it is protected, so a subclass can return
     * another one. The activity is passed as the click listener for the edit-answers callback.
     */
    protected RiskFactorsAdapter getRiskFactorsAdapter()
    {
        return new RiskFactorsAdapter(this, this);
    }

    @Override
    public void onClickEditReviewAnswers()
    {
        // The caregiver flag is compared with the string "1", ignoring case; any other value tags
        // the action as a patient one.
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
            AdobeUtil.trackActivityAction(this,"Answer Review", " Caregiver|Answer Review|button|Edit Answers","internal");
        }
        else {
            AdobeUtil.trackActivityAction(this,"Answer Review", " Patient|Answer Review|button|Edit Answers","internal");
        }
        // finish removes this screen, so back from the review screen does not return here.
        startActivity(ReviewActivity.getStartIntent(this, getIntent().getStringExtra("internal_id"), true));
        finish();
    }

    @OnClick(R.id.risk_factors_continue) public void onContinue()
    {
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
            AdobeUtil.trackActivityAction(this,"Answer Review", " Caregiver|Answer Review|button|continue","internal");
        }
        else {
            AdobeUtil.trackActivityAction(this,"Answer Review", " Patient|Answer Review|button|continue","internal");
        }
        startActivity(QuestionsForDoctorsActivity.getStartIntent(this, getIntent().getStringExtra("internal_id"), true, true));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_NEVER keeps both items in the overflow menu, which onBackPressed opens.
        menu.add(MENU_GROUP_QUESTIONNAIRE, MENU_ITEM_QUIT, 1, R.string.questionnaire_quit_questionnaire).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(MENU_GROUP_QUESTIONNAIRE, MENU_ITEM_CANCEL, 1, R.string.questionnaire_cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.setGroupVisible(MENU_GROUP_QUESTIONNAIRE, true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case MENU_ITEM_QUIT:
                if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
                    AdobeUtil.trackActivityAction(this,"Answer Review", " Caregiver|Answer Review|Session Summary|button|Quit Questionnaire","internal");
                }
                else {
                    AdobeUtil.trackActivityAction(this,"Answer Review", " Patient|Answer Review|Session Summary|button|Quit Questionnaire","internal");
                }
                hideKeyboard();
                // deleteResult runs before finish, while the view model is still available.
                deleteResult();
                finish();
                return true;

            case MENU_ITEM_CANCEL:
                // Returning true consumes the choice and only closes the menu, leaving the user on
                // this screen.
                return true;
        }

        return super.onOptionsItemSelected(item);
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
     * Back never leaves directly; it shows the menu, so leaving goes through Quit.
     */
    @Override public void onBackPressed()
    {
        openOptionsMenu();
    }
}
