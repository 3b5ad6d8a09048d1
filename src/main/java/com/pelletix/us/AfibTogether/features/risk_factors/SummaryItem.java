/*
 * Holds one risk-summary row: its display strings, the risk factors listed under it, whether it is
 * a bleeding-risk row, and an expanded flag the view can toggle. Equality and hash use only value
 * and bleeding. Two rows with the same value and kind therefore match even when their titles,
 * factor lists or expanded state differ.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import java.util.List;

public class SummaryItem {
    private final String value;
    private final String title;
    private final String subtitle;
    private final String expandMessage;
    private final String collapseMessage;
    private final List<String> riskFactors;
    private final boolean bleeding;
    /**
     * The constructor does not set it, so it starts false; equals and hashCode ignore it.
     */
    private boolean expanded;

    public SummaryItem(String value, String title, String subtitle, String expandMessage, String collapseMessage, List<String> riskFactors, boolean bleeding) {
        this.value = value;
        this.title = title;
        this.subtitle = subtitle;
        this.expandMessage = expandMessage;
        this.collapseMessage = collapseMessage;
        // The list reference is stored as passed, so later changes by the caller show through
        // getRiskFactors.
        this.riskFactors = riskFactors;
        this.bleeding = bleeding;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SummaryItem item = (SummaryItem) o;

        // value must be non-null here and in hashCode, or both throw NullPointerException.
        return bleeding == item.bleeding && value.equals(item.value);
    }

    public String getCollapseMessage() {
        return collapseMessage;
    }

    public String getExpandMessage() {
        return expandMessage;
    }

    public List<String> getRiskFactors() {
        return riskFactors;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result = value.hashCode();
        // Folds bleeding in as 1 or 0, covering the same two fields that equals compares.
        result = 31 * result + (bleeding ? 1 : 0);
        return result;
    }

    public boolean isBleeding() {
        return bleeding;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
