/*
 * Declares the callbacks a questionnaire page uses to move between pages, pick an answer, open a
 * response description or follow a question's link.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;

public interface QuestionClickListener {
    void onPrevious();
    void onNext();
    void onPick(Question question, ResponseItem item);
    void onDescription(Question question, ResponseItem item);

    void onClickLink(Question question);

}
