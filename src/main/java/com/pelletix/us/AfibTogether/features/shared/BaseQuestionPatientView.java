/*
 * Builds the patient-details question page. For each response item it inflates a text field or a
 * checkbox, sizes it from the stored font level, and records which control is the first name, last
 * name or caregiver box by matching the response text. Every text field gets a watcher that
 * re-checks all fields on each change and posts two flags to the view model: whether starting is
 * allowed and whether any text was entered. savePatientInfo either flags blank name fields and
 * adds watchers that keep their state updated, or passes the names on. The view model must be set
 * before any text changes, because the watchers and the save use it.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseQuestionPatientView extends BaseQuestionView {
    public static final String TAG = "patient_page";
    /**
     * Every field set up by setupEditText, in the order added. The list is never cleared, so
     * validation spans all fields ever added, and the last entry receives the done action.
     */
    private final List<EditText> editTexts = new ArrayList<>();
    public final MiscPreferences miscPreferences;
    /**
     * Makes savePatientInfo attach the first- and last-name watchers only once, on the first save
     * that finds a blank name.
     */
    private boolean nameWatchersAdded;

    // Allows starting once every input is filled and reports whether any text was entered.
    class ValidationTextWatcher extends SimpleTextWatcher {
        ValidationTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Stays true only when every field has non-blank text after trimming. With no fields
            // the loop is skipped and it remains true.
            boolean hasFirstName = true;
            for (EditText et : editTexts) {
                if (et.getText().toString().trim().length() == 0) {
                    hasFirstName = false;
                    break;
                }
            }
            // Counts raw characters, spaces included. Fields "Ann" and "  " give a sum of 5, so
            // dataAdded becomes true while canBegin stays false.
            int sum = 0;
            for (EditText et : editTexts) {
                sum += et.length();
            }
            mViewModel.getCanBegin().postValue(hasFirstName);
            mViewModel.getDataAdded().postValue((sum > 0));
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
        }
    }

    /**
     * A static class whose parent is an inner class, so it supplies the enclosing view explicitly
     * through view.super(). It also keeps the view so it can reach the first-name field.
     */
    static class FirstNameTextWatcher extends ValidationTextWatcher {
        private final BaseQuestionPatientView view;

        FirstNameTextWatcher(BaseQuestionPatientView view) {
            view.super();
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Activation follows raw length, so a single space still marks the field active. The
            // subclass then refreshes the field's look.
            view.mFirstNameEditText.setActivated(s.length() > 0 ? true : false);
            view.onEditTextChanged(view.mFirstNameEditText);
        }
    }

    static class LastNameTextWatcher extends ValidationTextWatcher {
        private final BaseQuestionPatientView view;

        LastNameTextWatcher(BaseQuestionPatientView view) {
            view.super();
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Same rule as the first-name watcher, applied to the last-name field.
            view.mLastNameEditText.setActivated(s.length() > 0 ? true : false);
            view.onEditTextChanged(view.mLastNameEditText);
        }
    }

    /**
     * setupEditText attaches this to every field. It adds nothing to the base validation, which
     * therefore runs on each edit.
     */
    static class GenericTextWatcher extends ValidationTextWatcher {
        GenericTextWatcher(BaseQuestionPatientView view) {
            view.super();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Set by setupEditText when the response text contains "first". It stays null if no item
     * matches, and savePatientInfo then skips the name checks.
     */
    @Nullable
    protected EditText mFirstNameEditText;
    @Nullable
    protected EditText mLastNameEditText;
    /**
     * Set by setupCheckBox for the item whose text mentions a caregiver. Its tag holds that
     * ResponseItem.
     */
    @Nullable
    protected CheckBox mCareGiverCheckBox;

    public BaseQuestionPatientView(@NonNull Context context) {
        super(context);
        this.miscPreferences = new MiscPreferences(getContext());
    }

    public BaseQuestionPatientView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.miscPreferences = new MiscPreferences(getContext());
    }

    /**
     * Hook called with the caregiver item on every check change of the caregiver box. It is empty
     * here.
     */
    protected void onCheckCareGiver(ResponseItem responseItem, boolean isChecked) {
    }

    /**
     * Maps the stored font levels 0 to 3 onto the base size minus 2, the base, plus 2 and plus 4.
     * Any other level gets the base. With a base of 16, level 3 gives 20 sp. The resource text
     * must parse as an integer, or parseInt throws.
     */
    private int getCheckboxFontSize() {
        int fontLevel = this.miscPreferences.getFontSize();
        int size;
        switch (fontLevel) {
            case 0:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_16)) - 2;
                break;
            case 1:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_16));
                break;
            case 2:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_16)) + 2;
                break;
            case 3:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_16)) + 4;
                break;
            default:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_16));
        }
        return size;
    }

    /**
     * Same mapping as getCheckboxFontSize, built on the fontSize_21 resource. With a base of 20,
     * level 0 gives 18 sp.
     */
    private int getEdittextFontSize() {
        int fontLevel = this.miscPreferences.getFontSize();
        int size;
        switch (fontLevel) {
            case 0:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_21)) - 2;
                break;
            case 1:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_21));
                break;
            case 2:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_21)) + 2;
                break;
            case 3:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_21)) + 4;
                break;
            default:
                size = Integer.parseInt(getContext().getString(R.string.fontSize_21));
        }
        return size;
    }

    /**
     * Adds one control per response item, in list order. Types other than INPUT and CHECK are
     * skipped and get no view.
     */
    protected void addPatientInfoResponseItems(Question question) {
        for (ResponseItem responseItem : question.getResponseItems()) {
            ViewGroup responseItemView;
            switch (responseItem.getResponseControlType()) {
                case "INPUT":
                    EditText editText = inflateResponseControlTypeInput();
                    mResponseItems.addView(editText);
                    setupEditText(editText, responseItem);
                    break;
                case "CHECK":
                    responseItemView = inflateResponseControlTypeCheck();
                    mResponseItems.addView(responseItemView);
                    // The first child of the CHECK layout must be the CheckBox, or this cast
                    // fails.
                    setupCheckBox((CheckBox) responseItemView.getChildAt(0), responseItem);
                    break;
            }
        }
        // Runs after the loop so it overrides the next action that setupEditText gave every field.
        // The last field added closes the keyboard instead of moving on.
        if (editTexts.size() > 0) {
            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    protected abstract FrameLayout inflateResponseControlTypeCheck();

    protected abstract EditText inflateResponseControlTypeInput();

    /**
     * Fills fields only for answered questions that carry patient info. setText fires any attached
     * text watchers. setChecked fires the caregiver listener when the state changes, which can
     * report the analytics action.
     */
    protected void loadPatientInfoFields(Question question) {
        if (question instanceof QuestionAnswered) {
            PatientInfo patientInfo = ((QuestionAnswered) question).getPatientInfo();
            if (patientInfo != null) {
                if (mFirstNameEditText != null) {
                    mFirstNameEditText.setText(patientInfo.getFirstName());
                }
                if (mLastNameEditText != null) {
                    mLastNameEditText.setText(patientInfo.getLastName());
                }
                if (mCareGiverCheckBox != null) {
                    mCareGiverCheckBox.setChecked(patientInfo.isCareGiver());
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag marks this view while it is attached, so it can be found by tag. It is cleared
        // again on detach.
        setTag(TAG);
    }

    protected abstract void onEditTextChanged(EditText editText);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setTag(null);
    }

    /**
     * If both name fields exist and either is blank, this marks the fields, shows each field's
     * error label and attaches watchers. Otherwise it saves the names. The caregiver state is
     * saved in either case. Watchers are added on the first blank save only and never removed here.
     */
    public void savePatientInfo() {
        if (mFirstNameEditText != null && mLastNameEditText != null) {
            if (mFirstNameEditText.getText().toString().trim().length() == 0 || mLastNameEditText.getText().toString().trim().length() == 0) {
                // Uses raw length, so a whitespace-only field stays active here until it is
                // cleared below.
                mFirstNameEditText.setActivated(mFirstNameEditText.getText().length() > 0 ? true : false);
                mLastNameEditText.setActivated(mLastNameEditText.getText().length() > 0 ? true : false);
                onEditTextChanged(mFirstNameEditText);
                onEditTextChanged(mLastNameEditText);
                // Each field's tag must hold its error label TextView, or the cast fails. A blank
                // field shows the label; a filled one hides it but keeps its space.
                if (mFirstNameEditText.getText().toString().trim().length() == 0) {
                    // Clearing whitespace-only text fires the field's watchers, which update the
                    // view model flags. On later saves it also reaches the name watcher, which
                    // deactivates the field.
                    mFirstNameEditText.getText().clear();
                    ((TextView) mFirstNameEditText.getTag()).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) mFirstNameEditText.getTag()).setVisibility(View.INVISIBLE);
                }
                if (mLastNameEditText.getText().toString().trim().length() == 0) {
                    mLastNameEditText.getText().clear();
                    ((TextView) mLastNameEditText.getTag()).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) mLastNameEditText.getTag()).setVisibility(View.INVISIBLE);
                }
                // The watchers are added after the clears above, so on the first blank save those
                // clears do not reach them.
                if (!nameWatchersAdded) {
                    nameWatchersAdded = true;
                    mFirstNameEditText.addTextChangedListener(new FirstNameTextWatcher(this));
                    mLastNameEditText.addTextChangedListener(new LastNameTextWatcher(this));
                }
            } else {
                String firstName = mFirstNameEditText.getText().toString();
                String lastName = mLastNameEditText.getText().toString();
                // The names are passed exactly as typed, without trimming.
                mViewModel.updateResultExcluded(firstName, lastName);
            }
        }
        if (mCareGiverCheckBox != null) {
            boolean isCareGiver = mCareGiverCheckBox.isChecked();
            mViewModel.updateCareGiver(isCareGiver);
        }
    }

    /**
     * Gives every checkbox a label, a size and a change listener. The listener acts only if, when
     * the event fires, the box is the current caregiver box.
     */
    private void setupCheckBox(CheckBox checkBox, ResponseItem responseItem) {
        checkBox.setText(responseItem.getResponseText());
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) getCheckboxFontSize());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.equals(mCareGiverCheckBox)) {
                    onCheckCareGiver((ResponseItem) mCareGiverCheckBox.getTag(), isChecked);
                    if (isChecked) {
                        // A static flag read when analytics link names are built. Only a check
                        // sets it; unchecking leaves it as it is.
                        AdobeConstants.caregiver="1";
                        trackPageAction(" Before We Begin|radio|I am caregiver", "Before We Begin", "internal");
                    }
                }
            }
        });
        String responseText = responseItem.getResponseText().toLowerCase().trim();
        if (responseText.contains("caregiver") || responseText.contains("care giver")) {
            mCareGiverCheckBox = checkBox;
            checkBox.setTag(responseItem);
        }
    }

    /**
     * Each field starts active, with the next action and a hint rendered from the response text as
     * HTML. A flags value of 0 is the legacy mode.
     */
    protected void setupEditText(EditText editText, ResponseItem responseItem) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) getEdittextFontSize());
        editText.setHint(Html.fromHtml(responseItem.getResponseText(), 0));
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setActivated(true);
        editTexts.add(editText);
        editText.addTextChangedListener(new GenericTextWatcher(this));
        String responseText = responseItem.getResponseText().toLowerCase().trim();
        // Text containing both "first" and "last" goes to the first-name field, because that check
        // comes first. A later match replaces an earlier field.
        if (responseText.contains("first")) {
            mFirstNameEditText = editText;
        } else if (responseText.contains("last")) {
            mLastNameEditText = editText;
        }
    }

    /**
     * Sends one analytics action. Its context map carries the link name, page name, link type and
     * the app name resource.
     */
    private void trackPageAction(String linkName, String pageName, String linkType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pcc.content.linkname", linkName);
        map.put("pcc.content.pagename", pageName);
        map.put("pcc.content.linktype", linkType);
        map.put("pcc.content.appname", getResources().getString(R.string.appname_value));
        Analytics.trackAction(linkName, map);
    }
}
