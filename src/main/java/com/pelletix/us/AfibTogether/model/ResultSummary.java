/*
 * Mutable holder pairing a question's summary text with a map of named response score values, such
 * as riskFactor, that ResultSummaryList reads to classify and score answers.
 */
package com.pelletix.us.AfibTogether.model;

import java.util.Map;

public class ResultSummary {
    private String questionSummary;
    private Map<String, String> responseScoreValues;

    public String getQuestionSummary() {
        return questionSummary;
    }
    public Map<String, String> getResponseScoreValues() {
        return responseScoreValues;
    }
    public void setQuestionSummary(String questionSummary) {
        this.questionSummary = questionSummary;
    }
    public void setResponseScoreValues(Map<String, String> responseScoreValues) {
        this.responseScoreValues = responseScoreValues;
    }
}
