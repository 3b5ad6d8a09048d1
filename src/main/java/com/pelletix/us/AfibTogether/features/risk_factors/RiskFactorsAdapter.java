/*
 * Concrete adapter for the risk factors list that adds nothing to BaseRiskFactorsAdapter, passing
 * the context and click listener straight through.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import android.content.Context;

import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsAdapter;

public class RiskFactorsAdapter extends BaseRiskFactorsAdapter
{
    public RiskFactorsAdapter(Context context, OnClickListener clickListener)
    {
        super(context, clickListener);
    }
}
