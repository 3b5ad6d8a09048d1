/*
 * A question page with a header image, a definition button and response buttons from the base
 * view. bindModel must run after construction to fill the page: it picks the button background,
 * loads the image with Glide and passes the question to updateQuestionnaireMutexResponseItems. The
 * skipTransition flag it stores decides whether later selections animate. Picasso is injected only
 * when injectVia is called with an ActivityComponent.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionMutexView;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class QuestionnaireMutexPageView extends BaseQuestionMutexView {

    @BindView(R.id.question_base_image)
    ImageView mImage;

    @Inject
    Picasso mPicasso;

    /**
     * When true, selecting a response changes the list without the delayed transition.
     */
    private boolean skipTransition;

    public QuestionnaireMutexPageView(Context context) {
        super(context);
        inflate(context, R.layout.view_questionnaire_page, this);
        ButterKnife.bind(this);
        AdobeUtil.trackActivity(context, "Questionnaire");
    }

    public void bindModel(Question question, boolean showHelpText, boolean skipTransition) {
        super.bindModel(question);
        // The female gender question, matched against the string resource in any letter case, gets
        // the tell-me-more background; every other question gets the definition background.
        if (question.getQuestionSummary().equalsIgnoreCase(getResources().getString(R.string.female_gender))) {
            mQuestionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_tell_me_more_button));
        } else  {
            mQuestionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_definition_button));
        }
        this.skipTransition = skipTransition;
        Glide.with(getContext())
        .load(question.getImageURL())
        .fitCenter()
        .centerInside()
        .into(mImage);
        updateQuestionnaireMutexResponseItems(question);
    }

    @Override
    protected Button inflateResponseControlTypeButton() {
        // Inflated with mResponseItems as the parent for layout params but not attached to it,
        // which leaves adding the button to the caller.
        return (Button) LayoutInflater.from(getContext()).inflate(R.layout.view_questionnaire_response_control_button, mResponseItems, false);
    }

    public void injectVia(ActivityComponent activityComponent) {
        activityComponent.injectInto(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Animates only when the base view reports that the selection took effect and skipTransition
     * is off.
     */
    @Override
    protected boolean selectResponseItemView(View v, @Nullable ResponseItem item) {
        if (super.selectResponseItemView(v, item)) {
            if (! skipTransition) TransitionManager.beginDelayedTransition(mResponseItems);
            return true;
        }
        return false;
    }
}
