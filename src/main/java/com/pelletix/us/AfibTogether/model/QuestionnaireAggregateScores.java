/*
 * Holds the chadsVascScore total that PostResult.setResponses computes across its response items.
 */
package com.pelletix.us.AfibTogether.model;

public class QuestionnaireAggregateScores {

    private int chadsVascTotalValue;

    public int getChadsVascTotalValue() {
        return chadsVascTotalValue;
    }

    public void setChadsVascTotalValue(int chadsVascTotalValue) {
        this.chadsVascTotalValue = chadsVascTotalValue;
    }
}
