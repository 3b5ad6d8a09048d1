/*
 * The review row for the patient's first name, last name and caregiver check. It supplies review
 * layouts for the check and input controls. Each input gets an error label, which is shown while
 * that input is empty. bindModel builds the controls only on the first bind, when none of the
 * three fields exist yet. After that it only reloads their values, so a recycled row reuses its
 * controls.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionPatientView;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;

public class ReviewPatientView extends BaseQuestionPatientView {

    public ReviewPatientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_review_patient, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected FrameLayout inflateResponseControlTypeCheck() {
        return (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_review_response_control_check, mResponseItems, false);
    }

    @Override
    protected EditText inflateResponseControlTypeInput() {
        return (EditText) LayoutInflater.from(getContext())
                .inflate(R.layout.view_review_response_control_input, mResponseItems, false);
    }

    @Override
    protected void setupEditText(EditText editText, ResponseItem responseItem) {
        super.setupEditText(editText, responseItem);

        // The label is appended to mResponseItems and starts INVISIBLE, so its space is already
        // reserved and showing it does not move the rows below.
        TextView errorMessage = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_review_input_error, mResponseItems, false);
        errorMessage.setVisibility(View.INVISIBLE);
        mResponseItems.addView(errorMessage);

        // The edit text's tag holds its error label, so onEditTextChanged can find the label
        // without a lookup.
        editText.setTag(errorMessage);
    }


    @Override
    protected void onEditTextChanged(EditText editText) {
        TextView errorMessage = (TextView) editText.getTag();
        // Reads the label stored by setupEditText. For example, clearing "Ann" to length 0 shows
        // the label, and typing one character hides it again.
        errorMessage.setVisibility(editText.length() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void bindModel(Question questionModel) {
        super.bindModel(questionModel);
        // Adds the controls only when all three fields are null. A view bound before keeps its
        // existing controls rather than getting duplicates.
        if (mFirstNameEditText == null && mLastNameEditText == null && mCareGiverCheckBox == null) {
            addPatientInfoResponseItems(questionModel);
        }
        // Runs on every bind, so a reused row shows the current question's patient info.
        loadPatientInfoFields(questionModel);
    }

}
