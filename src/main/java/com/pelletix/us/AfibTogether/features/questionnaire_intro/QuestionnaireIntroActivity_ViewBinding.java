/*
 * Connects QuestionnaireIntroActivity to its layout: the constructor looks up the three tab views,
 * assigns them to the activity's public fields and routes their clicks to onClickTab, and unbind()
 * undoes all of it. ButterKnife.bind in the activity finds this class by its name and returns it
 * as the Unbinder the activity keeps.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class QuestionnaireIntroActivity_ViewBinding implements Unbinder
{
    private QuestionnaireIntroActivity target;

    private View selfAssessmentView;
    private View resourcesView;
    private View settingsView;

    @UiThread
    public QuestionnaireIntroActivity_ViewBinding(QuestionnaireIntroActivity target)
    {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireIntroActivity_ViewBinding(final QuestionnaireIntroActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is missing,
        // and castView throws the same way when the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.questionnaire_intro_self_assessment, "field 'selfAssessment' and method 'onClickTab'");
        target.selfAssessment = Utils.castView(view, R.id.questionnaire_intro_self_assessment, "field 'selfAssessment'", TextView.class);
        selfAssessmentView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so one quick double tap cannot reach onClickTab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onClickTab(clickedView); }
        });
        view = Utils.findRequiredView(source, R.id.questionnaire_intro_resources, "field 'resources' and method 'onClickTab'");
        target.resources = Utils.castView(view, R.id.questionnaire_intro_resources, "field 'resources'", TextView.class);
        resourcesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onClickTab(clickedView); }
        });
        view = Utils.findRequiredView(source, R.id.questionnaire_intro_settings, "field 'settings' and method 'onClickTab'");
        target.settings = Utils.castView(view, R.id.questionnaire_intro_settings, "field 'settings'", TextView.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) { target.onClickTab(clickedView); }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QuestionnaireIntroActivity target = this.target;
        // A second unbind throws; the target is cleared first so that this check catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.selfAssessment = null;
        target.resources = null;
        target.settings = null;

        // Listeners are removed so the views no longer hold the activity through their click
        // callbacks.
        selfAssessmentView.setOnClickListener(null);
        selfAssessmentView = null;
        resourcesView.setOnClickListener(null);
        resourcesView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
