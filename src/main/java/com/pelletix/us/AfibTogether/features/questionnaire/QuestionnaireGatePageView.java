/*
 * A question page that stops short of selecting any response that carries a description: the tap
 * goes to the listener's onDescription instead, where QuestionnaireFragment shows an
 * acknowledgement dialog. Other responses are selected by the parent page in the usual way.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.view.View;

import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class QuestionnaireGatePageView extends QuestionnaireMutexPageView {

    public QuestionnaireGatePageView(Context context) {
        super(context);
        AdobeUtil.trackActivity(context, "Questionnaire");
    }

    @Override
    protected void onClickResponseItem(View v, ResponseItem responseItem) {
        // With no listener set, a description response does nothing, because the normal selection
        // is skipped.
        if (responseItem.hasResponseDesc()) {
            if (mQuestionClickListener != null) {
                mQuestionClickListener.onDescription(mQuestionModel, responseItem);
            }
        } else {
            super.onClickResponseItem(v, responseItem);
        }
    }
}
