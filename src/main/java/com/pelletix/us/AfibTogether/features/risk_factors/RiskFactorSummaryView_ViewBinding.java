/*
 * Generated ButterKnife binder for RiskFactorSummaryView. Its constructor fills the view's
 * annotated fields from the layout and hooks the whole card's click to onExpand, and unbind undoes
 * both. The single-argument constructor uses the card itself as the place to search, which is how
 * ButterKnife.bind(this) in the view reaches it. Every lookup is required, so a missing id or a
 * wrong view type throws during construction instead of leaving a null field.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class RiskFactorSummaryView_ViewBinding implements Unbinder
{
    private RiskFactorSummaryView target;

    /**
     * The view that received the click listener, kept so unbind can remove it again.
     */
    private View viewSource;

    @UiThread public RiskFactorSummaryView_ViewBinding(RiskFactorSummaryView target)
    {
        this(target, target);
    }

    @UiThread
    public RiskFactorSummaryView_ViewBinding(final RiskFactorSummaryView target, View source)
    {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.risk_factor_summary_title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.risk_factor_summary_subtitle, "field 'mSubtitle'", TextView.class);
        target.mSubtitleSeparator = Utils.findRequiredView(source, R.id.risk_factor_summary_subtitle_separator, "field 'mSubtitleSeparator'");
        target.mExpandMessage = Utils.findRequiredViewAsType(source, R.id.risk_factor_summary_expand_message, "field 'mExpandMessage'", TextView.class);
        target.mExpandImage = Utils.findRequiredViewAsType(source, R.id.iv_expand_risks, "field 'mExpandImage'", ImageView.class);
        target.mRiskFactorSummaryMessageLayout =
                Utils.findRequiredViewAsType(source, R.id.rl_risk_factor_summary, "field 'mRiskFactorSummaryMessageLayout'", RelativeLayout.class);
        target.mExpandedItems = Utils.findRequiredViewAsType(source, R.id.risk_factor_summary_expanded_items, "field 'mExpandedItems'", LinearLayout.class);
        viewSource = source;
        // The @OnClick in the view names no id, so the listener goes on the source, which is the
        // card itself. DebouncingOnClickListener ignores further clicks until a reset it posts to
        // the view has run, so a double tap yields one onExpand.
        source.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.onExpand();
            }
        });
    }

    @CallSuper @Override public void unbind()
    {
        RiskFactorSummaryView target = this.target;
        // Clearing target first makes a second unbind throw here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubtitle = null;
        target.mSubtitleSeparator = null;
        target.mExpandMessage = null;
        target.mExpandImage = null;
        target.mRiskFactorSummaryMessageLayout = null;
        target.mExpandedItems = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
