package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

/**
 * Immutable row data for the score card; percent and outOf20 are stored as passed, not derived
 * from score. The content state is true while the score can be confirmed but is not shown yet.
 */
class StrokeScoreItem {
    private final boolean confirmEnabled;
    private final Integer score;
    private final float percent;
    private final double outOf20;

    StrokeScoreItem(boolean confirmEnabled, Integer score, float percent, double outOf20) {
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

    float getStrokeLikelihoodPercent() {
        return percent;
    }

    double getStrokeLikelihoodOutOf20() {
        return outOf20;
    }

    /**
     * Equality checks only the class, so items with different scores compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
