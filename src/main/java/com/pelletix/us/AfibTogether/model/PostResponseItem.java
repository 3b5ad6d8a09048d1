package com.pelletix.us.AfibTogether.model;

import java.util.Map;

/**
 * One answered (or unanswered) question in an upload. The scores are taken from the chosen
 * option's score values; an unanswered question keeps zero scores, never null.
 */
public class PostResponseItem {

    private String questionId;
    private String questionText;
    private String questionSummary;
    private String responseId;
    private String responseText;
    private String responseDesc;
    private Map<String, String> responseScoreValues;
    private PostResponseScores responseScores = new PostResponseScores();

    public PostResponseScores getResponseScores() {
        return responseScores;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionSummary(String questionSummary) {
        this.questionSummary = questionSummary;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Also fills the scores: "chadsVascValue" as a number (text that is not a number counts 0) and
     * "riskFactor" as it is.
     */
    public void setResponseScoreValues(Map<String, String> responseScoreValues) {
        this.responseScoreValues = responseScoreValues;

        responseScores = new PostResponseScores();
        if (responseScoreValues != null) {
            try {
                responseScores.setChadsVascScore(Integer.parseInt(responseScoreValues.get(ResponseItem.SCORE_CHADS_VASC_VALUE)));
            } catch (NumberFormatException e) {
                // values that are not numbers add nothing to the score
            }
            responseScores.setRiskFactorScore(responseScoreValues.get(ResponseItem.SCORE_RISK_FACTOR));
        }
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }
}
