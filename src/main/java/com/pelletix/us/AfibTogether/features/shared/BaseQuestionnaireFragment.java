/*
 * Abstract base for questionnaire fragments. It holds two shared string keys, the options menu
 * reference and the action bar elevation, plus empty hooks that subclasses can override.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.view.Menu;

import butterknife.BindDimen;

import com.pelletix.us.AfibTogether.R;

public abstract class BaseQuestionnaireFragment extends BaseFragment {

    protected static final String EXTRA_RESULT_INTERNAL_ID = "internal_id";
    protected static final String EXTRA_FORWARD_FLOW = "forwardTo";

    protected Menu mMenu;

    /**
     * Read from the action_bar_elevation dimension resource when the fragment's bindings run.
     */
    @BindDimen(R.dimen.action_bar_elevation) public float mActionBarElevation;

    protected void saveResult() { }

    protected void onUnderstand(String questionId, String optionId, int version) { }

}
