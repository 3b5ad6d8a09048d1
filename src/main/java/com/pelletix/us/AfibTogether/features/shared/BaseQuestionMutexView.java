/*
 * Base view for single-choice questions answered by tapping one of several buttons. An update
 * method sizes the button pool to the question, fills the buttons in response-item order, records
 * them by option id and marks the saved answer. Attaching tags each recorded button with its
 * ResponseItem. A tap reads that tag, dims the other buttons, marks the tapped one, saves the
 * result when the choice changes and tells the click listener. Detaching clears the tags.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.AFibLog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseQuestionMutexView extends BaseQuestionView {

    /**
     * The button currently marked selected; null after resetButtons and before any pick.
     */
    private Button selectedButton;
    /**
     * Filled by the update methods and emptied by resetButtons; attach, detach and tap handling
     * walk it.
     */
    private final Map<String, Button> buttonsByOptionId = new HashMap<>();

    private final MiscPreferences miscPreferences = new MiscPreferences(getContext());

    public BaseQuestionMutexView(@NonNull Context context) {
        super(context);
    }

    public BaseQuestionMutexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureButtonCount(final Question question) {
        // Only items whose control type equals "BUTTON" are counted.
        int buttonsForQuestion = 0;
        for (ResponseItem item : question.getResponseItems()) {
            if (item.getResponseControlType().equals("BUTTON")) {
                buttonsForQuestion++;
            }
        }
        int buttonCount = mResponseItems.getChildCount();
        // The pool only grows; buttons left over from a larger earlier question stay as children
        // for the update methods to hide. With 3 button items and 1 child, 2 buttons are added.
        if (buttonsForQuestion > buttonCount) {
            int missing = buttonsForQuestion - buttonCount;
            for (int i = 0; i < missing; i++) {
                addResponseButton(question);
            }
        }
    }

    private void addResponseButton(final Question question) {

        View button = inflateResponseControlTypeButton();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the ResponseItem set on attach; it is null while the view is
                // detached, and then the tap is dropped.
                ResponseItem selected = (ResponseItem) v.getTag();
                if (selected != null) {
                    // For this one question, the chosen answer's text is also stored as the gender
                    // preference before normal handling.
                    if(question.getQuestionSummary().equalsIgnoreCase("Female Gender")) {
                        miscPreferences.setSelectedGender(selected.getResponseText());
                    }
                    onClickResponseItem(v, selected);
                }
            }
        });
        mResponseItems.addView(button);
    }

    private void resetButtons() {
        // Leaves each button's selected flag alone; the update loop sets those afterwards.
        selectedButton = null;
        if (mResponseDescription != null) {
            mResponseDescription.setVisibility(GONE);
        }
        buttonsByOptionId.clear();
    }

    protected abstract Button inflateResponseControlTypeButton();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each recorded button's tag becomes the ResponseItem that the model returns for its
        // option id. Tags are assigned only here, on attach.
        setTag("mutex_page_" + mQuestionModel.getQuestionId());
        for(Map.Entry<String, Button> entry : buttonsByOptionId.entrySet()) {
            entry.getValue().setTag(mQuestionModel.getResponseItem(entry.getKey()));
        }
    }

    @OnClick(R.id.question_base_question_button)
    void onClickQuestionButton() {
        if (mQuestionClickListener != null) {
            mQuestionClickListener.onClickLink(mQuestionModel);
        }
    }

    protected void onClickResponseItem(final View v, final ResponseItem selected) {
        AFibLog.d("On click response items: " + buttonsByOptionId.toString());
        //Set alpha on clicked button
        for(Map.Entry<String, Button> entry : buttonsByOptionId.entrySet()) {
            // Compares tags with equals, so every recorded button needs a non-null tag. The tapped
            // button is drawn at full opacity and all others at 0.5.
            if (entry.getValue().getTag().equals(v.getTag())) {
                entry.getValue().setAlpha(1.0f);
            } else {
                entry.getValue().setAlpha(0.5f);
            }
        }

        // The result is saved only when the selection changes; tapping the button that is already
        // selected skips the save but still reaches onPick.
        if (selectResponseItemView(v, selected)) {
            mViewModel.insertResultItem(mQuestionModel, selected);
        }
        if (mQuestionClickListener != null) {
            mQuestionClickListener.onPick(mQuestionModel, selected);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setTag(null);
        for(Map.Entry<String, Button> entry : buttonsByOptionId.entrySet()) {
            entry.getValue().setTag(null);
        }
    }

    protected boolean selectResponseItemView(View v, @Nullable ResponseItem responseItem) {
        // v must be a Button because of the cast below; returns false without changes if it is
        // already selected.
        if (selectedButton == v) {
            return false;
        }
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        selectedButton = (Button) v;
        selectedButton.setSelected(true);
        if (mResponseDescription != null) {
            // The description is shown only for an item that has one, and it is hidden otherwise,
            // including when responseItem is null.
            if (responseItem != null && responseItem.hasResponseDesc()) {
                mResponseDescription.setText(responseItem.getResponseDesc());
                mResponseDescription.setVisibility(VISIBLE);
            } else {
                mResponseDescription.setVisibility(GONE);
            }
        }
        return true;
    }

    protected void updateQuestionnaireMutexResponseItems(Question question) {
        // Buttons are added first so the loop covers every item, and only then are the map and
        // selection cleared for refilling.
        ensureButtonCount(question);
        resetButtons();
        // Only a QuestionAnswered carries a saved option id; any other Question starts with
        // nothing selected.
        String optionId = (question instanceof QuestionAnswered) ? ((QuestionAnswered) question).getSelectedOptionId() : null;

        for (int i = 0; i < mResponseItems.getChildCount(); i++) {
            // Buttons are matched to items by position: 2 items over 4 children shows buttons 0
            // and 1 and hides buttons 2 and 3.
            if (i < question.getResponseItems().size()) {
                ResponseItem responseItem = question.getResponseItems().get(i);
                Button button = (Button) mResponseItems.getChildAt(i);
                button.setText(responseItem.getResponseText());
                button.setVisibility(VISIBLE);
                buttonsByOptionId.put(responseItem.getOptionId(), button);
                if (optionId != null && optionId.equals(responseItem.getOptionId())) {
                    selectResponseItemView(button, responseItem);
                } else {
                    button.setSelected(false);
                }
            } else {
                Button button = (Button) mResponseItems.getChildAt(i);
                button.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the buttons like updateQuestionnaireMutexResponseItems, but also draws the saved
     * answer at full alpha and every other button at 0.5, the same look that a tap gives.
     */
    protected void updateReviewMutexResponseItems(Question question) {
        ensureButtonCount(question);
        resetButtons();
        String optionId = (question instanceof QuestionAnswered) ? ((QuestionAnswered) question).getSelectedOptionId() : null;

        for (int i = 0; i < mResponseItems.getChildCount(); i++) {
            if (i < question.getResponseItems().size()) {
                ResponseItem responseItem = question.getResponseItems().get(i);
                Button button = (Button) mResponseItems.getChildAt(i);
                button.setText(responseItem.getResponseText());
                button.setVisibility(VISIBLE);
                buttonsByOptionId.put(responseItem.getOptionId(), button);
                if (optionId != null && optionId.equals(responseItem.getOptionId())) {
                    selectResponseItemView(button, responseItem);
                    button.setAlpha(1.0f);
                } else {
                    button.setSelected(false);
                    button.setAlpha(0.5f);
                }
            } else {
                Button button = (Button) mResponseItems.getChildAt(i);
                button.setVisibility(GONE);
            }
        }
    }
}
