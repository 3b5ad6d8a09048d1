/*
 * Base ViewModel that turns a map from answer category to answered factors into the SummaryItem
 * rows shown by the risk-factors adapter, with all text looked up through a ResourceProvider.
 * getRiskSummaryAdapterItems builds one row for each category in ResponseItem.RISK_FACTOR_VALUES
 * and then appends a bleeding-risk row. The title, expand and collapse texts come from protected
 * helpers that subclasses may override. Only the keys "Risk", "Not a Risk" and "Unsure" map to
 * text; any other key yields null.
 */
package com.pelletix.us.AfibTogether.features.shared;

import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.risk_factors.SummaryItem;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseRiskFactorsViewModel extends ViewModel {

    protected final ResourceProvider mResProvider;

    protected BaseRiskFactorsViewModel(ResourceProvider resourceProvider) {
        mResProvider = resourceProvider;
    }

    /**
     * Each category in RISK_FACTOR_VALUES needs a list in the map, because getSummaryTitle calls
     * size on it. bleedingRisk must be non-null, because a switch on a null string throws.
     */
    protected List<Object> getRiskSummaryAdapterItems(Map<String, List<String>> riskFactorMap, String bleedingRisk) {
        final List<Object> items = new ArrayList<>();

        for (final String riskFactor : ResponseItem.RISK_FACTOR_VALUES) {
            List<String> factors = riskFactorMap.get(riskFactor);
            String title = getSummaryTitle(riskFactor, factors);
            String expandMessage = getSummaryExpandMessage(riskFactor);
            String collapseMessage = getSummaryCollapseMessage(riskFactor);
            // The subtitle is passed as null, and these rows start collapsed.
            items.add(new SummaryItem(riskFactor, title, null, expandMessage, collapseMessage, factors, false));
        }

        String bleedingRiskString = getBleedingRiskText(bleedingRisk);
        // The bleeding row has an empty factor list and starts expanded; the adapter's onClick
        // ignores rows without factors, so it stays expanded.
        items.add(new SummaryItem(bleedingRisk, bleedingRiskString, null, null, null, new ArrayList<>(), true));

        return items;
    }

    private String getBleedingRiskText(String bleedingRisk) {
        switch (bleedingRisk) {
            case "Risk":
                return mResProvider.getString(R.string.summary_bleeding_risk_have);
            case "Not a Risk":
                return mResProvider.getString(R.string.summary_bleeding_risk_not_have);
            case "Unsure":
                return mResProvider.getString(R.string.summary_bleeding_risk_unsure);
        }
        return null;
    }

    protected String getSummarySubtitle(String riskFactor, List<String> factors) {
        // Only an "Unsure" category with at least one factor gets a subtitle.
        if (factors.size() > 0 && "Unsure".equals(riskFactor)) {
            return mResProvider.getString(R.string.risk_factors_unsure_subtitle);
        } else {
            return null;
        }
    }

    protected String getSummaryTitle(String riskFactor, List<String> factors) {
        // count is the quantity-formatted number of factors; the "Unsure" branches do not use it.
        String count = mResProvider.getQuantityString(R.plurals.risk_factors_num, factors.size(), factors.size());
        switch (riskFactor) {
            case "Risk":
                if (factors.size() > 0) {
                    return mResProvider.getString(R.string.risk_factors_have, count);
                } else {
                    return mResProvider.getString(R.string.risk_factors_have_zero);
                }
            case "Not a Risk":
                // For example, two factors pick risk_factors_not_have formatted with count, one
                // factor picks the singular string and none picks the zero string.
                if (factors.size() > 1) {
                    return mResProvider.getString(R.string.risk_factors_not_have, count);
                } else if (factors.size() == 1) {
                    return mResProvider.getString(R.string.risk_factors_not_have_one, count);
                } else {
                    return mResProvider.getString(R.string.risk_factors_not_have_zero);
                }
            case "Unsure":
                if (factors.size() > 1) {
                    // Building the "Unsure" title also sets a global flag. The
                    // confirm-and-view-score button is enabled only when no factor is unsure, so
                    // one unsure factor sets it false.
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                    return mResProvider.getString(R.string.risk_factors_unsure);
                } else if (factors.size() == 1) {
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                    return mResProvider.getString(R.string.risk_factors_unsure_one);

                } else {
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = true;
                    return mResProvider.getString(R.string.risk_factors_unsure_zero);
                }
        }
        return null;
    }

    protected String getSummaryExpandMessage(String riskFactor) {
        switch (riskFactor) {
            case "Risk":
                return mResProvider.getString(R.string.risk_factors_view_yes);
            case "Not a Risk":
                return mResProvider.getString(R.string.risk_factors_view_no);
            case "Unsure":
                return mResProvider.getString(R.string.risk_factors_view_unsure);
        }
        return null;
    }

    /**
     * For each key this returns the same resource as the expand text.
     */
    protected String getSummaryCollapseMessage(String riskFactor) {
        switch (riskFactor) {
            case "Risk":
                return mResProvider.getString(R.string.risk_factors_view_yes);
            case "Not a Risk":
                return mResProvider.getString(R.string.risk_factors_view_no);
            case "Unsure":
                return mResProvider.getString(R.string.risk_factors_view_unsure);
        }
        return null;
    }

}
