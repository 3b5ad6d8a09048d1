/*
 * Per-response score pair: an integer chadsVascScore, which PostResult.setResponses sums across
 * responses, and a riskFactorScore kept as free text.
 */
package com.pelletix.us.AfibTogether.model;

public class PostResponseScores {

    private int chadsVascScore;
    private String riskFactorScore;

    public int getChadsVascScore() {
        return chadsVascScore;
    }

    public String getRiskFactorScore() {
        return riskFactorScore;
    }

    public void setChadsVascScore(int chadsVascScore) {
        this.chadsVascScore = chadsVascScore;
    }

    public void setRiskFactorScore(String riskFactorScore) {
        this.riskFactorScore = riskFactorScore;
    }
}
