/*
 * Generated ButterKnife binder for RiskFactorsFragment, created by ButterKnife.bind(this, view) in
 * onViewCreated with the fragment's inflated view as the place to search. It fills the toolbar
 * title, list and Continue button fields, routes Continue clicks to onContinue, and reads the
 * action bar elevation. There is no single-argument constructor, since a fragment has no view of
 * its own to search. unbind, called from onDestroyView, drops the view references and the click
 * listener.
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

public class RiskFactorsFragment_ViewBinding implements Unbinder
{

    private RiskFactorsFragment target;

    private View viewContinue;

    @UiThread public RiskFactorsFragment_ViewBinding(final RiskFactorsFragment target, View source)
    {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.risk_factors_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.risk_factors_recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.risk_factors_continue, "field 'mContinue' and method 'onContinue'");
        target.mContinue = Utils.castView(view, R.id.risk_factors_continue, "field 'mContinue'", Button.class);
        viewContinue = view;
        // The listener is debounced, so a fast double tap runs onContinue, and its fragment
        // replacement, only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.onContinue();
            }
        });
        target.mActionBarElevation = source.getContext().getResources().getDimension(R.dimen.action_bar_elevation);
    }

    @CallSuper @Override public void unbind()
    {
        RiskFactorsFragment target = this.target;
        // Clearing target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRecycler = null;
        target.mContinue = null;

        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
