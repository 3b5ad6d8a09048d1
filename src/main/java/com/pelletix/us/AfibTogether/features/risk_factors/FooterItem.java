/*
 * Immutable value wrapping one notice string, with equality and hash code both taken from that
 * string alone.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import java.util.Objects;

/**
 * List footer with an optional important notice; a null notice hides that text.
 */
public class FooterItem {
    private final String importantNotice;

    public FooterItem(String importantNotice) {
        this.importantNotice = importantNotice;
    }

    public String getImportantNotice() {
        return importantNotice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return Objects.equals(importantNotice, ((FooterItem) o).importantNotice);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null notice, which matches equals, where two null notices
        // are equal.
        return Objects.hashCode(importantNotice);
    }
}
