/*
 * The review row for gate questions. It behaves like the mutex row, except that tapping an answer
 * that has a description asks the click listener to show that description instead of selecting the
 * answer.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.model.ResponseItem;

public class ReviewGateView extends ReviewMutexView {


    public ReviewGateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onClickResponseItem(View view, ResponseItem responseItem) {
        if (responseItem.hasResponseDesc()) {
            QuestionClickListener listener = mQuestionClickListener;
            // With no listener set, tapping an answer that has a description does nothing.
            if (listener != null) {
                listener.onDescription(mQuestionModel, responseItem);
            }
        } else {
            super.onClickResponseItem(view, responseItem);
        }
    }

}
