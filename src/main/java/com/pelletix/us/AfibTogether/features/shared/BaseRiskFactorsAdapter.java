/*
 * RecyclerView adapter for a risk-factor summary list made of header, summary and footer items
 * held in one untyped list. The view type comes from each item's class. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the item to its holder or, for
 * summaries, to the RiskFactorSummaryView itself. Summary views report taps back to the adapter,
 * which toggles that item's expanded flag in place. The footer's answers button goes to the
 * OnClickListener given at construction, and setItems swaps the list while DiffUtil works out the
 * change notifications.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.risk_factors.FooterItem;
import com.pelletix.us.AfibTogether.features.risk_factors.HeaderItem;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorSummaryView;
import com.pelletix.us.AfibTogether.features.risk_factors.SummaryItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRiskFactorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RiskFactorSummaryView.OnClickListener {

    /**
     * Receives the footer's edit-answers tap; subclasses pass it in through the constructor.
     */
    public interface OnClickListener {
        void onClickEditReviewAnswers();
    }

    /**
     * Protected so that subclasses can test for the footer type; the header and summary types are
     * written as literals.
     */
    protected static final int TYPE_RISK_FACTOR_FOOTER = 501;

    protected final Context mContext;

    /**
     * Holds HeaderItem, SummaryItem and FooterItem objects; any other type makes getItemViewType
     * throw. setItems replaces it as a whole.
     */
    protected List<Object> mItems = new ArrayList<>();

    private final OnClickListener clickListener;

    protected BaseRiskFactorsAdapter(Context context, OnClickListener clickListener) {
        mContext = context;
        this.clickListener = clickListener;
    }

    /**
     * Decides whether a row must be rebound. Summary items match only when value, expanded flag
     * and factor list are all equal, so toggling expansion or changing the factors triggers a
     * rebind; every other item falls back to equals.
     */
    protected boolean areContentsTheSame(Object oldObject, Object newObject) {
        if (oldObject instanceof SummaryItem && newObject instanceof SummaryItem) {
            SummaryItem oldItem = (SummaryItem) oldObject;
            SummaryItem newItem = (SummaryItem) newObject;
            return oldItem.getValue().equals(newItem.getValue()) && oldItem.isExpanded() == newItem.isExpanded() && oldItem.getRiskFactors().equals(newItem.getRiskFactors());
        } else {
            return oldObject.equals(newObject);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // View types: 500 header, 501 footer, 502 summary
    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        if (item instanceof HeaderItem) return 500;
        else if (item instanceof FooterItem) return TYPE_RISK_FACTOR_FOOTER;
        else if (item instanceof SummaryItem) return 502;
        else throw new IllegalStateException("Unknown view type for position " + position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A view type with no branch here binds nothing; getItemViewType has already thrown for
        // unknown items.
        int viewType = getItemViewType(position);
        if (viewType == 500) {
            ((HeaderViewHolder) holder).bind((HeaderItem) mItems.get(position));
        } else if (viewType == 502) {
            ((RiskFactorSummaryView) holder.itemView).bindModel((SummaryItem) mItems.get(position));
        } else if (viewType == TYPE_RISK_FACTOR_FOOTER) {
            ((FooterViewHolder) holder).bind((FooterItem) mItems.get(position));
        }
    }

    @Override
    public void onClick(SummaryItem item) {
        // The tapped item must be in mItems, since indexOf returns -1 otherwise and get would
        // throw.
        int index = mItems.indexOf(item);
        SummaryItem model = (SummaryItem) mItems.get(index);

        // Items without factors, such as the bleeding-risk row, never toggle.
        if (model.getRiskFactors().size() == 0)
            return;

        // Flips the flag on the list's own object, so no new list is built.
        model.setExpanded(!model.isExpanded());

        // Rebinds only this row, so the summary view redraws in its new state.
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == 500) {
            View view = inflater.inflate(R.layout.adapter_risk_factor_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_RISK_FACTOR_FOOTER) {
            View view = inflater.inflate(R.layout.adapter_risk_factor_footer, parent, false);
            return new FooterViewHolder(view, clickListener);
        } else if (viewType == 502) {
            View view = inflater.inflate(R.layout.adapter_risk_factor_summary, parent, false);
            ((RiskFactorSummaryView) view).setOnClickListener(this);
            // Summary rows need no holder fields; an anonymous holder just wraps the view, and
            // binding goes through the view.
            return new RecyclerView.ViewHolder(view) {};
        } else {
            throw new IllegalStateException("Cannot create ViewHolder for viewType " + viewType);
        }
    }

    public void setItems(List<Object> items) {
        // The diff must run against the old list before mItems is replaced.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(mItems, items));
        mItems = items;
        // Dispatched after the swap so that, when notified, the adapter already reads from the new
        // list.
        diffResult.dispatchUpdatesTo(BaseRiskFactorsAdapter.this);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.risk_factors_header_above_title) TextView aboveTitle;
        @BindView(R.id.risk_factors_header_title) TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(HeaderItem item) {
            // A null value hides the view, so a recycled row never shows stale text.
            if (item.getAboveTitle() != null) {
                aboveTitle.setText(item.getAboveTitle());
                aboveTitle.setVisibility(View.VISIBLE);
            } else {
                aboveTitle.setVisibility(View.GONE);
            }

            if (item.getTitle() != null) {
                // The title is parsed as HTML, so its markup is rendered; the above-title is shown
                // as plain text.
                title.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final OnClickListener listener;

        @BindView(R.id.risk_factors_footer_important_notice) TextView importantNotice;

        private FooterViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        void bind(FooterItem item) {
            // Follows the same rule as the header: a null notice hides the view.
            if (item.getImportantNotice() != null) {
                importantNotice.setText(item.getImportantNotice());
                importantNotice.setVisibility(View.VISIBLE);
            } else {
                importantNotice.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.risk_factors_footer_answers)
        void onEditReviewAnswers() {
            listener.onClickEditReviewAnswers();
        }

    }

    /**
     * Non-static so it can reach the adapter's areContentsTheSame, which subclasses may override.
     */
    private class DiffCallback extends DiffUtil.Callback {

        private final List<Object> oldItems;
        private final List<Object> newItems;

        private DiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            return BaseRiskFactorsAdapter.this.areContentsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            // Row identity uses equals alone; pairs that match are then checked with
            // areContentsTheSame.
            return oldItem.equals(newItem);
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

}
