/*
 * The review row for single-choice questions. The constructor inflates the review layout into this
 * view and binds its fields. Answer buttons come from a review-specific button layout. Each bind
 * lets the base class fill the row, then sets the question button's background and refreshes the
 * answer items.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionMutexView;
import com.pelletix.us.AfibTogether.model.Question;

public class ReviewMutexView extends BaseQuestionMutexView {

    public ReviewMutexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_review_mutex, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected Button inflateResponseControlTypeButton() {
        // The button is inflated against mResponseItems for its layout parameters but not
        // attached; the caller adds it.
        return (Button) LayoutInflater.from(getContext()).inflate(R.layout.view_review_response_control_button, mResponseItems, false);
    }

    @Override
    public void bindModel(Question questionModel) {
        super.bindModel(questionModel);
        // Compared case-insensitively against a string resource. The female gender question gets
        // the "tell me more" background and all others get the definition background.
        if(questionModel.getQuestionSummary().equalsIgnoreCase(getResources().getString(R.string.female_gender))){
            mQuestionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_review_tellmemore_button));
        } else {
            mQuestionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_review_definition_button));
        }
        // Runs after the base bind, so it works on answer items that the base class has already
        // set up.
        updateReviewMutexResponseItems(questionModel);
    }

}
