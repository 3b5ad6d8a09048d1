/*
 * Wires a risk-factor footer holder to its item view. The constructor finds the important-notice
 * TextView and the answers button, and a click on the button calls the holder's
 * onEditReviewAnswers. unbind reverses this and may run once; afterwards the holder keeps no view
 * references.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class BaseRiskFactorsAdapter$FooterViewHolder_ViewBinding implements Unbinder
{
    private BaseRiskFactorsAdapter.FooterViewHolder holder;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View answersButton;
    
    @UiThread
    public BaseRiskFactorsAdapter$FooterViewHolder_ViewBinding(final BaseRiskFactorsAdapter.FooterViewHolder holder, final View source) {
        this.holder = holder;
        holder.importantNotice = Utils.findRequiredViewAsType(source, R.id.risk_factors_footer_important_notice, "field 'importantNotice'", TextView.class);
        (this.answersButton = Utils.findRequiredView(source, R.id.risk_factors_footer_answers, "method 'onEditReviewAnswers'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                holder.onEditReviewAnswers();
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final BaseRiskFactorsAdapter.FooterViewHolder holder = this.holder;
        // A second unbind finds the holder already cleared and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.importantNotice = null;
        // The listener captures the holder, so removing it breaks the last link from the button
        // back to the holder.
        this.answersButton.setOnClickListener(null);
        this.answersButton = null;
    }
}
