/*
 * Generated ButterKnife binder for RiskFactorsActivity. It finds the toolbar title, list and
 * Continue button, routes Continue clicks to onContinue, and reads the action bar elevation;
 * unbind clears the view references. The single-argument constructor, used by
 * ButterKnife.bind(activity), searches the window's decor view. Required lookups throw at bind
 * time if an id is missing or has the wrong type.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class RiskFactorsActivity_ViewBinding implements Unbinder
{
    private RiskFactorsActivity target;

    private View viewContinue;

    @UiThread public RiskFactorsActivity_ViewBinding(RiskFactorsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public RiskFactorsActivity_ViewBinding(final RiskFactorsActivity target, View source)
    {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.risk_factors_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.risk_factors_recycler, "field 'mRecycler'", RecyclerView.class);
        // The button is found once as a plain View and then cast, so the same reference serves as
        // both the field and the click source.
        view = Utils.findRequiredView(source, R.id.risk_factors_continue, "field 'mContinue' and method 'onContinue'");
        target.mContinue = Utils.castView(view, R.id.risk_factors_continue, "field 'mContinue'", Button.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.onContinue();
            }
        });
        // getDimension returns the value converted to pixels for the current display.
        target.mActionBarElevation = source.getContext().getResources().getDimension(R.dimen.action_bar_elevation);
    }

    @CallSuper @Override public void unbind()
    {
        RiskFactorsActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRecycler = null;
        target.mContinue = null;

        // Only view references and the listener are cleared; mActionBarElevation keeps its value.
        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
