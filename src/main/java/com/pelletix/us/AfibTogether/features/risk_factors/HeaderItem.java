/*
 * Immutable pair of strings whose equals and hashCode both use the two fields, so equal headers
 * hash alike.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import java.util.Objects;

/**
 * List header with an optional line above the title; the title is HTML. Either may be null.
 */
public class HeaderItem {
    private final String aboveTitle;
    private final String title;

    public HeaderItem(String aboveTitle, String title) {
        this.aboveTitle = aboveTitle;
        this.title = title;
    }

    public String getAboveTitle() {
        return aboveTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match keeps equality symmetric; an instance of a subclass is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        HeaderItem item = (HeaderItem) o;

        return Objects.equals(aboveTitle, item.aboveTitle) && Objects.equals(title, item.title);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null entries, so a header with neither line set still hashes
        // without error.
        return Objects.hash(aboveTitle, title);
    }
}
