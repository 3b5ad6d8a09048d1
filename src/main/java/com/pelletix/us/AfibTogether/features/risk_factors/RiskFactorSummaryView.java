/*
 * Displays one risk-factor summary as a card whose contents come entirely from the SummaryItem
 * passed to bindModel. bindModel sets the title, the optional subtitle, and the expand or collapse
 * message and icon. Only when the item is expanded and has risk factors does it fill a reusable
 * list of text rows through setRiskFactors. A click anywhere on the card reaches onExpand through
 * the generated binding, which reports the last bound item to the listener given to
 * setOnClickListener. The card never changes its own state on click; a new look appears only when
 * bindModel is called again.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.content.Context;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;

public class RiskFactorSummaryView extends CardView
{
    @BindView(R.id.risk_factor_summary_title) TextView mTitle;
    @BindView(R.id.risk_factor_summary_subtitle) TextView mSubtitle;
    @BindView(R.id.risk_factor_summary_subtitle_separator) View mSubtitleSeparator;
    @BindView(R.id.risk_factor_summary_expand_message) TextView mExpandMessage;
    @BindView(R.id.iv_expand_risks) ImageView mExpandImage;
    @BindView(R.id.rl_risk_factor_summary) RelativeLayout mRiskFactorSummaryMessageLayout;
    @BindView(R.id.risk_factor_summary_expanded_items) LinearLayout mExpandedItems;

    public RiskFactorSummaryView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because binding looks up the child ids in
        // the inflated layout and throws if any is absent.
        LayoutInflater.from(context).inflate(R.layout.view_risk_factor_summary, this, true);
        ButterKnife.bind(this);
        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.steelBlueText));
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.manateeText));
    }

    /**
     * Rows are pooled: children are only ever added, never removed. With 5 existing rows and 3
     * factors, no row is added, rows 0 to 2 get text and become visible, and rows 3 and 4 become
     * GONE. Each inflated row's root must be a TextView or the cast below throws.
     */
    private void setRiskFactors(SummaryItem riskFactorSummaryItem)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        while (mExpandedItems.getChildCount() < riskFactorSummaryItem.getRiskFactors().size())
        {
            mExpandedItems.addView(inflater.inflate(R.layout.view_risk_factor_summary_expanded_item, mExpandedItems, false));
        }

        for (int i = 0; i < mExpandedItems.getChildCount(); i++)
        {
            TextView itemView = (TextView) mExpandedItems.getChildAt(i);

            if (i < riskFactorSummaryItem.getRiskFactors().size())
            {
                itemView.setText(riskFactorSummaryItem.getRiskFactors().get(i));
                itemView.setVisibility(VISIBLE);
            }
            else
            {
                itemView.setVisibility(GONE);
            }
        }
    }

    private SummaryItem currentItem;

    /**
     * getRiskFactors() must return a non-null list, since its size is read before anything is
     * shown.
     */
    public void bindModel(SummaryItem riskFactorSummaryItem)
    {
        currentItem = riskFactorSummaryItem;
        int riskFactorsSize = riskFactorSummaryItem.getRiskFactors().size();

        mTitle.setText(Html.fromHtml(riskFactorSummaryItem.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        if (riskFactorSummaryItem.getSubtitle() != null)
        {
            mSubtitle.setText(Html.fromHtml(riskFactorSummaryItem.getSubtitle(), Html.FROM_HTML_MODE_LEGACY));
        }
        // A null subtitle hides the view but leaves its old text in place; an empty string still
        // shows it.
        mSubtitle.setVisibility(riskFactorSummaryItem.getSubtitle() != null ? VISIBLE : GONE);
        // The separator and the expand message row appear only when there is at least one risk
        // factor, so an item with none shows just the title and subtitle.
        mSubtitleSeparator.setVisibility(riskFactorsSize > 0 ? VISIBLE : GONE);
        mExpandImage.setImageResource(riskFactorSummaryItem.isExpanded() ? R.drawable.ic_expand_risk_factor_icon : R.drawable.ic_expand_more);
        mExpandMessage.setText(riskFactorSummaryItem.isExpanded() ? riskFactorSummaryItem.getCollapseMessage() : riskFactorSummaryItem.getExpandMessage());
        mRiskFactorSummaryMessageLayout.setVisibility(riskFactorsSize > 0 ? VISIBLE : GONE);

        // When the item is collapsed the rows are not refreshed, so they keep earlier text until
        // the item is next bound as expanded.
        mExpandedItems.setVisibility(riskFactorsSize > 0 && riskFactorSummaryItem.isExpanded() ? VISIBLE : GONE);
        if (riskFactorsSize > 0 && riskFactorSummaryItem.isExpanded())
        {
            setRiskFactors(riskFactorSummaryItem);
        }
    }

    /**
     * currentItem is null if bindModel has not run yet, and the listener then receives that null.
     */
    @OnClick void onExpand()
    {
        if (clickListener != null)
        {
            clickListener.onClick(currentItem);
        }
    }

    private OnClickListener clickListener;

    /**
     * This takes the nested OnClickListener type, so it overloads View.setOnClickListener instead
     * of replacing it. The binding's own View listener on the card stays in place and is what
     * calls onExpand.
     */
    public void setOnClickListener(OnClickListener listener)
    {
        clickListener = listener;
    }

    public interface OnClickListener
    {
        void onClick(SummaryItem summaryItem);
    }
}
