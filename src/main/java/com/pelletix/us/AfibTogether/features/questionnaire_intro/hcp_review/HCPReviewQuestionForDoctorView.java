/*
 * Shows one question for the doctor as a row that slides left to reveal a mark or an unmark
 * button. bindModel sets the text and shows the discussed overlay when the question is already
 * discussed. Tapping the row toggles the slide. Choosing mark or unmark changes the model,
 * notifies the listener, shows or hides the overlay, and slides the row back. bindModel and
 * setOnDiscussedListener must both run before any of these taps, because the click handlers use
 * question and listener.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class HCPReviewQuestionForDoctorView extends FrameLayout {

    private OnDiscussedListener listener;

    @BindView (R.id.hcp_review_question_unmark) TextView mQuestionUnMark;
    @BindView (R.id.hcp_review_question_mark) TextView mQuestionMark;
    @BindView (R.id.questions_for_doctors_question_root) ViewGroup mQuestionRoot;
    @BindView (R.id.questions_for_doctors_padding) View mPadding;
    @BindView (R.id.questions_for_doctors_question) TextView mQuestion;
    @BindView (R.id.questions_for_doctors_overlay_discussed) TextView mDiscussed;
    @BindView (R.id.questions_for_doctors_check) CheckBox mCheck;
    @BindView (R.id.questions_for_doctors_warning) ImageView mWarning;
    @BindView (R.id.questions_for_doctors_more) ImageView mMore;
    @BindView (R.id.rl_overlay) RelativeLayout rlOverlay;

    @BindColor(R.color.manatee) int mColorManatee;
    @BindColor(R.color.deepSkyBlue) int mColorDeepSkyBlue;
    @BindColor(R.color.black) int mColorBlack;
    @BindDimen(R.dimen.hcp_review_option_size) float mOptionSize;

    private QuestionForDoctorSelected question;

    /**
     * Inflating with attachToRoot true places the layout's children inside this FrameLayout, which
     * must happen before ButterKnife.bind looks them up by id.
     */
    public HCPReviewQuestionForDoctorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =  LayoutInflater.from(context);
        inflater.inflate(R.layout.view_hcp_review_question_for_doctor, this, true);

        ButterKnife.bind(this);

        //Set defaults
        mCheck.setVisibility(View.GONE);
        mWarning.setVisibility(View.GONE);
        mMore.setVisibility(View.VISIBLE);
        mPadding.setVisibility(View.VISIBLE);
        AdobeUtil.trackActivity(getContext(), "HCP Review For Doctor");
    }

    /**
     * Always slides with no start delay. Only the direction comes from the caller.
     */
    private void slideContent(boolean isSlideIn) {
        animateSlide(isSlideIn, 0);


    }

    /**
     * The duration parameter is the start delay, not the run time, and each animation lasts 250
     * ms. The question root and the overlay move by the same amount, so the overlay stays over the
     * question. For example, with mOptionSize at 80 px, sliding in moves both to -80 and sliding
     * out returns both to 0.
     */
    private void animateSlide(boolean isSlideIn, long duration) {
        ObjectAnimator translateRoot = ObjectAnimator.ofFloat(mQuestionRoot, "translationX", (isSlideIn) ? -mOptionSize : 0);
        translateRoot.setInterpolator(new AccelerateDecelerateInterpolator());
        translateRoot.setDuration(250);
        translateRoot.setStartDelay(duration);
        translateRoot.start();


        ObjectAnimator translate = ObjectAnimator.ofFloat(rlOverlay, "translationX", (isSlideIn) ? -mOptionSize : 0);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setDuration(250);
        translate.setStartDelay(duration);
        translate.start();
    }

    private void setOverlayVisible(boolean visible) {
        rlOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the model object in place and then tells the listener. A listener must be set before
     * this runs.
     */
    private void setDiscussed(boolean isDiscussed) {
        question.setQuestionDiscussed(isDiscussed);
        listener.onSetDiscussed(question, isDiscussed);
    }

    /**
     * Only the text and the overlay are set. The slide offset and the visibility of the mark
     * buttons stay as they were.
     */
    public void bindModel(QuestionForDoctorSelected question) {
        this.question = question;

        mQuestion.setText(question.getQuestionText());
        boolean isDiscussed = question.isQuestionDiscussed();
        setOverlayVisible(isDiscussed);
    }

    /**
     * A translationX of exactly 0 means the row is closed. In that case the row shows only the
     * button that fits the current state (unmark if already discussed, mark if not) and slides
     * open. Any other offset, including one partway through an animation, slides the row closed.
     */
    @OnClick (R.id.questions_for_doctors_question_root)
    void onClickDiscussed() {
        float translationX = mQuestionRoot.getTranslationX();
        if (translationX == 0) {
            mQuestionMark.setVisibility(question.isQuestionDiscussed() ? GONE : VISIBLE);
            mQuestionUnMark.setVisibility(question.isQuestionDiscussed() ? VISIBLE : GONE);
            slideContent(true);
        }else {
            slideContent(false);
        }
    }

    /**
     * State and overlay change at once. The row then closes after a 250 ms delay plus the 250 ms
     * animation, so it is back in place about 500 ms after the tap.
     */
    @OnClick (R.id.hcp_review_question_mark)
    void onMarkDiscussed() {
        setDiscussed(true);
        setOverlayVisible(true);
        animateSlide(false, 250);
    }

    /**
     * Mirrors onMarkDiscussed with false: the overlay is hidden and the row closes on the same
     * timing.
     */
    @OnClick (R.id.hcp_review_question_unmark)
    void onUnMarkDiscussed() {
        setDiscussed(false);
        setOverlayVisible(false);
        animateSlide(false, 250);
    }

    public void setOnDiscussedListener(OnDiscussedListener listener) {
        this.listener = listener;
    }

    /**
     * Called after the question's discussed flag has already been changed, with the same object
     * and the new value.
     */
    interface OnDiscussedListener {
        void onSetDiscussed(QuestionForDoctorSelected question, boolean isDiscussed);
    }
}
