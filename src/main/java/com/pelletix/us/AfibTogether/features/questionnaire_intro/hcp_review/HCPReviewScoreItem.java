package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

/**
 * Immutable row data for the score card; percent and outOf20 are stored as passed, not derived
 * from score.
 */
class HCPReviewScoreItem {
    private final boolean confirmEnabled;
    private final Integer score;
    private final float percent;
    private final int outOf20;

    HCPReviewScoreItem(boolean confirmEnabled, Integer score, float percent, int outOf20) {
        this.confirmEnabled = confirmEnabled;
        this.score = score;
        this.percent = percent;
        this.outOf20 = outOf20;
    }

    boolean isConfirmEnabled() {
        return confirmEnabled;
    }

    Integer getScore() {
        return score;
    }

    float getPercent() {
        return percent;
    }

    int getOutOf20() {
        return outOf20;
    }

    /**
     * Equality checks only the class, so items with different scores compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass());
    }
}
