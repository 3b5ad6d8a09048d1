/*
 * Shows the final summary of a questionnaire result as a list and routes the list's button and
 * checkbox events. The result id and parent result id travel in the arguments bundle.
 * onViewCreated binds the views, builds the RecyclerView and adapter, then observes the view
 * model's items, which reach the adapter through showItems. Edit puts a review screen in place of
 * this one, generate puts a PDF preview on top of it, and quit deletes the current result and
 * forwards the parent result into resultLiveData. Each button sends an analytics action whose
 * label starts with Caregiver or Patient, chosen by AdobeConstants.caregiver.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class HCPReviewFragment extends BaseFragment implements HCPReviewAdapter.OnClickListener  {

    /**
     * Set by the injector in onCreate, before super.onCreate runs.
     */
    @Inject Picasso mPicasso;

    /**
     * Same as the three-argument factory with a null LiveData. In that case resultLiveData is
     * filled only if the host activity is a QuestionnaireIntroActivity.
     */
    public static HCPReviewFragment newInstance(String internalId, String parentInternalId) {
        return newInstance(internalId, parentInternalId, null);
    }

    /**
     * Both ids are stored under the keys that setupViewModel, onClickEditReviewAnswers,
     * onClickGenerateSharePDF and quitReview read back. The LiveData is kept on a field, not in
     * the bundle.
     */
    public static HCPReviewFragment newInstance(String internalId, String parentInternalId, MutableLiveData<Result> liveData) {
        Bundle bundle = new Bundle();
        bundle.putString("internal_id", internalId);
        bundle.putString("parent_internal_id", parentInternalId);

        HCPReviewFragment fragment = new HCPReviewFragment();
        fragment.setArguments(bundle);
        fragment.setResultLiveData(liveData);
        return fragment;
    }

    /**
     * Receives the parent result posted by quitReview. newInstance sets it first, and
     * onViewCreated replaces it when the host is a QuestionnaireIntroActivity.
     */
    private MutableLiveData<Result> resultLiveData;

    @BindView (R.id.hcp_review_root) RelativeLayout mRoot;
    @BindDimen(R.dimen.hcp_review_score_offset) int mScoreOffset;
    @BindView(R.id.hcp_review_recycler) RecyclerView mRecycler;

    private LinearLayoutManager layoutManager;
    private HCPReviewAdapter adapter;
    private HCPReviewViewModel viewModel;
    private Handler handler;
    private Unbinder unbinder;
    /**
     * Kept as a single instance because removeCallbacks in onDestroyView only removes a Runnable
     * that is the same object that was posted.
     */
    private final Runnable hideKeyboardTask = () -> hideKeyboard();

    /**
     * Needs mRecycler, so it must run after ButterKnife.bind. requireNonNull makes a missing
     * divider drawable fail here with a NullPointerException, instead of handing null to the
     * decoration. The adapter reports its clicks back to this fragment.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.faq_divider);
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        mRecycler.addItemDecoration(itemDecoration);

        adapter = new HCPReviewAdapter(getContext(), this);
        mRecycler.setAdapter(adapter);
    }

    /**
     * init receives the result id from the arguments. The items are observed with the view
     * lifecycle owner, so the observer is removed when the view is destroyed.
     */
    private void setupViewModel() {
        viewModel = getViewModel(HCPReviewViewModel.class);
        String internalId = getArguments().getString("internal_id");
        viewModel.init(internalId);
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showItems);
    }

    /**
     * A null list is ignored, which leaves the adapter's current items on screen.
     */
    private void showItems(List items) {
        if (items == null) {
            return;
        }

        adapter.setItems(items);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so mPicasso is already set when the base class
        // runs. The Handler is bound to the looper of the thread running onCreate.
        getComponent().injectInto(this);
        super.onCreate(savedInstanceState);
        handler = new Handler();
        AdobeUtil.trackActivity(getContext(), "HCP Review");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hcp_review, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because setupRecycler uses mRecycler. The recycler is set up
        // before the view model so that the adapter exists by the time showItems receives items.
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() instanceof QuestionnaireIntroActivity) {
            resultLiveData = ((QuestionnaireIntroActivity)getActivity()).getResultLoaded();
        }

        setupRecycler();
        setupViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears mRecycler and mRoot. Removing hideKeyboardTask stops a pending post from
        // running after the view is gone.
        unbinder.unbind();
        handler.removeCallbacks(hideKeyboardTask);
    }

    /**
     * Null results are skipped, so the receiver never sees null. resultLiveData must already be
     * set when a result arrives. postValue hands the value to the main thread.
     */
    private void postResult(Result result) {
        if (result != null) {
            resultLiveData.postValue(result);
        }
    }

    /**
     * Observes with the fragment itself as owner, not the view owner. The observer therefore lives
     * until the fragment is destroyed, and every non-null result it gets is posted onward.
     */
    private void observeResult(LiveData<Result> liveData) {
        liveData.observe(this, this::postResult);
    }

    /**
     * Asks the user to confirm quitting. It casts getParentFragment to HCPReviewFragment, so it
     * must be shown as a child of one. Quit calls the parent's private quitReview, which the
     * nested class can reach. Cancel has no listener and only closes the dialog.
     */
    @SuppressWarnings("unused")
    public static class ConfirmQuitDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            HCPReviewFragment hcpReviewFragment = (HCPReviewFragment)getParentFragment();

            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.hcp_review_quit_title)
                    .setMessage(R.string.hcp_review_quit_message)
                    .setPositiveButton(R.string.button_quit, (dialog, which) -> hcpReviewFragment.quitReview())
                    .setNegativeButton(R.string.button_cancel, null)
                    .create();
        }
    }

    @Override
    public void onClickEditQuestions() {

    }

    @Override
    public void onClickEditReviewAnswers() {
        // A caregiver flag equal to "1", ignoring case, selects the Caregiver label, and any other
        // value selects Patient. The other three button handlers below use the same split.
        if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Caregiver|Risk Questionnaire|Your Final Summary|button|Edit Answers", "internal");
        }
        else  
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Patient|Risk Questionnaire|Your Final Summary|button|Edit Answers", "internal");
        }

        // Uses replace, so this summary fragment is removed from the questionnaire frame rather
        // than kept underneath the review screen.
        String resultId = getArguments().getString("internal_id");
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,  R.anim.fade_out);
        transaction.replace(R.id.questionnaire_intro_frame, ReviewFragment.newInstance(resultId, 2), null).commit();
    }

    @Override
    public void onClickConfirmViewScore() {
        if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Caregiver|Risk Questionnaire|Your Final Summary|button|Confirm and View Score", "internal");
        }
        else  
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Patient|Risk Questionnaire|Your Final Summary|button|Confirm and View Score", "internal");
        }

        // Only sets the view model flag. No navigation happens here.
        viewModel.setShowStrokeScore(true);
    }

    @Override
    public void onClickGenerateSharePDF() {
        if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Caregiver|Risk Questionnaire|Your Final Summary|button|Generate and Share PDF", "internal");
        }
        else  
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Patient|Risk Questionnaire|Your Final Summary|button|Generate and Share PDF", "internal");
        }

        String resultId = getArguments().getString("internal_id");

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,  R.anim.fade_out);
        // Uses add, unlike the replace in onClickEditReviewAnswers, so this fragment stays in the
        // frame beneath the PDF preview.
        transaction.add(R.id.questionnaire_intro_frame, PDFPreviewFragment.newInstance(resultId, true), null).commit();
    }

    @Override
    public void onSetDiscussed(QuestionForDoctorSelected question, boolean isDiscussed) {
        // Passes the question and its new state to the view model unchanged.
        viewModel.updateQuestionForDoctor(question, isDiscussed);
    }

    private void quitReview() {
        if (AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Caregiver|Risk Questionnaire|Your Final Summary|button|Quit", "internal");
        }
        else  
        {
            AdobeUtil.trackActivityAction(getActivity(), "Risk Questionnaire", " Patient|Risk Questionnaire|Your Final Summary|button|Quit", "internal");
        }
        // The current result is deleted first. The parent result is then loaded by its id, and
        // each non-null value it emits is posted to resultLiveData through observeResult.
        viewModel.deleteResult();
        String parentResultInternalId = getArguments().getString("parent_internal_id");
        LiveData<Result> liveData = viewModel.getResult(parentResultInternalId);
        observeResult(liveData);
    }

    private void setResultLiveData(MutableLiveData<Result> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }

    /**
     * Opens the activity's options menu instead of leaving the screen, and returns true to the
     * caller.
     */
    @Override
    public boolean onBackPressed() {
        // Callback from BaseFragment
        getActivity().openOptionsMenu();
        return true;
    }
}
