/*
 * Shows the same risk factors step as RiskFactorsActivity, but as a fragment placed in the host's
 * questionnaire_intro_frame container. It must be created with newInstance, which stores the
 * internal id in its arguments; every later read of that id assumes the arguments exist. Views are
 * bound in onViewCreated and unbound in onDestroyView, and the two view models and the adapter are
 * set up in between. Edit answers and Continue each record an analytics action and replace this
 * fragment in the same container with the review or questions-for-doctors fragment.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsFragment;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsAdapter;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class RiskFactorsFragment extends BaseFragment implements BaseRiskFactorsAdapter.OnClickListener
{

    @BindView(R.id.risk_factors_toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.risk_factors_recycler) protected RecyclerView mRecycler;
    @BindView(R.id.risk_factors_continue) public Button mContinue;

    @BindDimen(R.dimen.action_bar_elevation) public float mActionBarElevation;

    protected BaseRiskFactorsAdapter mAdapter;
    private QuestionnaireViewModel viewModel;
    /**
     * Holds the binding made in onViewCreated so onDestroyView can release the view references,
     * since the fragment outlives its view.
     */
    private Unbinder unbinder;



    private void initQuestionnaireViewModel()
    {
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(QuestionnaireViewModel.class);
        // getArguments() is null if the fragment was not made by newInstance, and this call then
        // throws.
        viewModel.init(getArguments().getString("internal_id"));
    }

    private void initRecycler()
    {
        mRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.faq_divider)));
        mRecycler.addItemDecoration(dividerItemDecoration);
        mAdapter = getRiskFactorsAdapter();
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * The id travels in the arguments bundle, which the system restores if it recreates the
     * fragment.
     */
    public static RiskFactorsFragment newInstance(String internalStateId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("internal_id",internalStateId);
        RiskFactorsFragment fragment = new RiskFactorsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    protected RiskFactorsAdapter getRiskFactorsAdapter()
    {
        return new RiskFactorsAdapter(requireContext(), this);
    }

    protected int getScreenResId()
    {
        return R.string.screen_risk_factors;
    }

    protected void initRiskFactorsViewModel()
    {
        RiskFactorsViewModel viewModel =
                new ViewModelProvider(this, mViewModelFactory).get(RiskFactorsViewModel.class);
        viewModel.init(getArguments().getString("internal_id"));

        // Observing with the view's lifecycle stops delivery when the view is destroyed, so a
        // recreated view gets a fresh observer and its own mAdapter. LiveData also waits until
        // that lifecycle is started, by which time initRecycler has set mAdapter.
        viewModel.getItems().observe(getViewLifecycleOwner(), new Observer<List<Object>>() {
            @Override public void onChanged(@Nullable List<Object> items)
            {
                if (items != null)
                {
                    mAdapter.setItems(items);
                }
            }
        });
    }


    @Override public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the init calls, since initRecycler uses mRecycler.
        unbinder = ButterKnife.bind(this,view);
        initQuestionnaireViewModel();
        initRiskFactorsViewModel();
        initRecycler();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_risk_factors, container,false);
    }

    @Override
    public void onClickEditReviewAnswers()
    {
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
            AdobeUtil.trackActivityAction(getActivity(),"Answer Review", " Caregiver|Answer Review|button|Edit Answers","internal");
        }
        else {
            AdobeUtil.trackActivityAction(getActivity(),"Answer Review", " Patient|Answer Review|button|Edit Answers","internal");
        }
        String internalStateId = getArguments().getString("internal_id");
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
        // The host activity's layout must contain questionnaire_intro_frame. The transaction is
        // not added to the back stack, so back does not return to this fragment.
        fragmentTransaction.replace(R.id.questionnaire_intro_frame,
                ReviewFragment.newInstance(internalStateId, 0), null).commit();
    }

    @OnClick(R.id.risk_factors_continue) public void onContinue()
    {

        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
            AdobeUtil.trackActivityAction(getActivity(),"Answer Review", " Caregiver|Answer Review|button|continue","internal");
        }
        else {
            AdobeUtil.trackActivityAction(getActivity(),"Answer Review", " Patient|Answer Review|button|continue","internal");
        }
        String internalStateId = getArguments().getString("internal_id");
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
        // This is the same swap as edit answers, but into the questions-for-doctors fragment with
        // both flags true.
        fragmentTransaction.replace(R.id.questionnaire_intro_frame,
                QuestionsForDoctorsFragment.newInstance(internalStateId,true,true), null).commit();
    }





    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once when the fragment is created, not each time its view is rebuilt.
        AdobeUtil.trackActivity(getContext(), "View Risk Factors");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onViewCreated having set unbinder; the binding throws if unbind is called
        // twice.
        unbinder.unbind();
    }
}
