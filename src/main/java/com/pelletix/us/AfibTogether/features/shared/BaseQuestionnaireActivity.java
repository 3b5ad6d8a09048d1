/*
 * Base activity for questionnaire screens. An overflow menu saves progress, quits, or cancels, and
 * back either opens that menu or leaves, as the subclass decides. Save and quit each set a result
 * code, hide the keyboard, call the subclass hook, and finish; saveResult also runs on every stop.
 * A nested dialog asks the user to acknowledge a response's description. On agreement it passes
 * the question, option and version to onUnderstand and records an analytics action.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindDimen;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public abstract class BaseQuestionnaireActivity extends BaseActivity {
    /**
     * Result codes returned to the caller, one for saved progress and one for a deleted result.
     */
    public static final int RESULT_SAVED = 41072;
    public static final int RESULT_DELETED = 41073;

    /**
     * Intent extra holding the result's internal id, which is echoed back in the saved result.
     */
    protected static final String EXTRA_RESULT_INTERNAL_ID = "internal_id";

    /**
     * Group id shared by the three overflow items.
     */
    protected static final int MENU_MORE = 560;
    protected static final int MENU_MORE_SAVE_PROGRESS = 561;
    protected static final int MENU_MORE_QUIT_QUESTIONNAIRE = 562;

    @BindDimen(R.dimen.action_bar_elevation)
    public float mActionBarElevation;

    public static class ResponseDescriptionDialogFragment extends DialogFragment {
        /**
         * Stores the message, question id, option id and version in the fragment arguments, so
         * they survive re-creation of the dialog.
         */
        public static ResponseDescriptionDialogFragment newInstance(Question question, ResponseItem responseItem) {
            Bundle args = new Bundle();
            args.putString("message", responseItem.getResponseDesc());
            args.putString("question_id", question.getQuestionId());
            args.putString("option_id", responseItem.getOptionId());
            args.putInt("version", responseItem.getVersion());
            ResponseDescriptionDialogFragment fragment = new ResponseDescriptionDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Both buttons share this listener, but only the positive button acts, so cancel just
         * dismisses the dialog.
         */
        private final DialogInterface.OnClickListener acknowledgeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String question_id = getArguments().getString("question_id");
                    String option_id = getArguments().getString("option_id");
                    int version = getArguments().getInt("version");
                    // The host activity must be a BaseQuestionnaireActivity, or this cast fails.
                    BaseQuestionnaireActivity hostActivity = ((BaseQuestionnaireActivity) getActivity());
                    hostActivity.onUnderstand(question_id, option_id, version);

                    String linkName;
                    // With the flag "1", question "Q1" and option "O2", the link name is
                    // "Caregiver|Q1|O2|I Agree". Any other flag value gives the Patient form.
                    if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
                        linkName = "Caregiver|" + question_id + "|" + option_id + "|I Agree";
                    else
                        linkName = "Patient|" + question_id + "|" + option_id + "|I Agree";
                    AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire", linkName, "internal");

                }
            }
        };

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Both the fragment and the dialog are set not cancelable, so back and outside taps
            // cannot dismiss it; the user must pick a button.
            setCancelable(false);
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.questionnaire_acknowledgement)
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(R.string.button_i_agree, acknowledgeListener)
                    .setNegativeButton(R.string.button_cancel, acknowledgeListener)
                    .setCancelable(false)
                    .create();
        }
    }

    protected Menu mMenu;

    public BaseQuestionnaireActivity() {
    }

    protected void saveResult() {
    }

    protected void onUnderstand(String questionId, String optionId, int version) {
    }

    protected abstract void deleteResult();

    @Override
    public void onBackPressed() {
        // The keyboard is hidden in both branches, before the menu opens or the activity leaves.
        if (shouldOpenOptionsOnBackPressed()) {
            hideKeyboard();
            openOptionsMenu();
        } else {
            hideKeyboard();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // All three items sit in the overflow and never show as actions. Save has order 0; the
        // other two share order 1.
        menu.add(MENU_MORE, MENU_MORE_SAVE_PROGRESS, Menu.NONE, R.string.questionnaire_save_progress)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(MENU_MORE, MENU_MORE_QUIT_QUESTIONNAIRE, Menu.NONE + 1, R.string.questionnaire_quit_questionnaire)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Item 563 has no named constant. Selecting it is consumed with no further action.
        menu.add(MENU_MORE, 563, Menu.NONE + 1, R.string.questionnaire_cancel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.setGroupVisible(MENU_MORE, true);
        return true;
    }

    protected abstract boolean shouldOpenOptionsOnBackPressed();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case MENU_MORE_SAVE_PROGRESS: {
                // The result is set before finish so the caller receives it. Its intent carries
                // the internal id extra, which is null if the launching intent lacked it.
                setResult(RESULT_SAVED, QuestionnaireIntroActivity.getResultIntent(getIntent().getStringExtra(EXTRA_RESULT_INTERNAL_ID)));
                hideKeyboard();
                saveResult();
                finish();
                return true;
            }
            case MENU_MORE_QUIT_QUESTIONNAIRE: {
                setResult(RESULT_DELETED);
                hideKeyboard();
                // finish leads to onStop, which calls saveResult even after deleteResult, so
                // subclasses must cope with that order.
                deleteResult();
                finish();
                return true;
            }
            case 563:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after the save item has already called it, so saveResult
        // may run twice.
        saveResult();
    }
}
