/*
 * Copies the action bar elevation dimension into a BaseQuestionnaireFragment's public field. No
 * views are looked up, so only a Context is needed.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;

public class BaseQuestionnaireFragment_ViewBinding implements Unbinder {

    @UiThread
    @Deprecated
    public BaseQuestionnaireFragment_ViewBinding(BaseQuestionnaireFragment fragment, View source) {
        // The view is used only for its Context; the work is done by the Context constructor.
        this(fragment, source.getContext());
    }

    @UiThread
    public BaseQuestionnaireFragment_ViewBinding(BaseQuestionnaireFragment fragment, Context context) {
        Resources res = context.getResources();
        fragment.mActionBarElevation = res.getDimension(R.dimen.action_bar_elevation);
    }

    /**
     * There is nothing to release, because only a float was copied.
     */
    @CallSuper
    @Override
    public void unbind() { }

}
