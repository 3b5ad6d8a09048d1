/*
 * Base for a question page. It binds a Question's text and help button into views found by id, and
 * holds the view model and click listener that subclasses use. bindModel needs the views bound
 * first, because it uses the required question text view directly.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.model.Question;

public abstract class BaseQuestionView extends FrameLayout {
    /**
     * Prefix for the help button's tag. With question id "q7" the tag becomes
     * "QUESTION_BUTTON_q7".
     */
    public static final String PREFIX_QUESTION_BUTTON = "QUESTION_BUTTON_";

    @BindView(R.id.question_base_question)
    TextView mQuestion;

    /**
     * The nullable fields are optional in the layout and stay null when the layout lacks them.
     */
    @Nullable
    @BindView(R.id.question_base_response_description)
    TextView mResponseDescription;

    @Nullable
    @BindView(R.id.question_base_response_description_below)
    protected TextView mResponseDescriptionBelow;

    @Nullable
    @BindView(R.id.question_base_question_button)
    public Button mQuestionButton;

    @BindView(R.id.question_base_response_items)
    public LinearLayout mResponseItems;

    protected Question mQuestionModel;

    protected QuestionnaireViewModel mViewModel;

    protected QuestionClickListener mQuestionClickListener;

    public BaseQuestionView(@NonNull Context context) {
        super(context);
    }

    public BaseQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Renders the question as HTML with clickable links. The help button shows only when the help
     * text exists and is not blank.
     */
    public void bindModel(Question question) {
        mQuestionModel = question;
        mQuestion.setText(Html.fromHtml(question.getQuestionText(), Html.FROM_HTML_MODE_LEGACY));
        mQuestion.setLinkTextColor(ContextCompat.getColor(getContext(),R.color.unbrandedGreen));
        mQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        boolean hasDescription = mQuestionModel.getHelp() != null && !mQuestionModel.getHelp().trim().isEmpty();
        if (mQuestionButton != null) {
            mQuestionButton.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            mQuestionButton.setTag(PREFIX_QUESTION_BUTTON + mQuestionModel.getQuestionId());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the tag so the button of a detached page no longer carries the question id.
        if (mQuestionButton != null) {
            mQuestionButton.setTag(null);
        }
    }

    public void setQuestionLinkClickListener(QuestionClickListener listener) {
        mQuestionClickListener = listener;
    }

    /**
     * Must be called before a subclass reacts to edits or saves, because those use the view model
     * without a null check.
     */
    public void setViewModel(QuestionnaireViewModel viewModel) {
        mViewModel = viewModel;
    }
}
