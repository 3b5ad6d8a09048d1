/*
 * Looks up the header's above-title and title TextViews in the item view and stores them on the
 * holder. unbind clears both fields and the stored holder.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class BaseRiskFactorsAdapter$HeaderViewHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null until unbind runs; a null value is how a repeated unbind is detected.
     */
    private BaseRiskFactorsAdapter.HeaderViewHolder holder;
    
    @UiThread
    public BaseRiskFactorsAdapter$HeaderViewHolder_ViewBinding(final BaseRiskFactorsAdapter.HeaderViewHolder holder, final View source) {
        this.holder = holder;
        holder.aboveTitle = Utils.findRequiredViewAsType(source, R.id.risk_factors_header_above_title, "field 'aboveTitle'", TextView.class);
        // findRequiredViewAsType throws if either id is missing from the layout or the view found
        // is not a TextView.
        holder.title = Utils.findRequiredViewAsType(source, R.id.risk_factors_header_title, "field 'title'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final BaseRiskFactorsAdapter.HeaderViewHolder holder = this.holder;
        // Calling unbind twice throws instead of silently clearing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.aboveTitle = null;
        holder.title = null;
    }
}
