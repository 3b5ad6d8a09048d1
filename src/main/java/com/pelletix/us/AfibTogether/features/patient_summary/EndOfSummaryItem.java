/*
 * Marker row that closes the summary list; any two instances are equal and share a hash code.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

class EndOfSummaryItem {

    @Override
    public boolean equals(Object other) {
        return (other instanceof EndOfSummaryItem);
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
