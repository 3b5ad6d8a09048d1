/*
 * Room entity for one answer option of a question, keyed by optionId plus version and linked by a
 * foreign key on (questionId, version) to the matching Question row. It holds display text, an
 * optional description, a control type, an order and a map of named score values. Constants for
 * score keys, risk-factor labels and control types sit alongside. equals and hashCode use the same
 * two fields as the primary key.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import java.util.HashMap;
import java.util.Map;

/**
 * Because of the foreign key, Room rejects an option whose questionId and version have no Question
 * row, so the question must be stored first.
 */
@Entity(foreignKeys = @ForeignKey(entity = Question.class, parentColumns = {"questionId", "version"}, childColumns = {"questionId", "version"}),
        indices = @Index(value = {"questionId", "version"}),
        primaryKeys = { "optionId", "version" })
public class ResponseItem {

    public static final String RESPONSE_CONTROL_TYPE_BUTTON = "BUTTON";
    public static final String RESPONSE_CONTROL_TYPE_INPUT = "INPUT";
    public static final String RESPONSE_CONTROL_TYPE_CHECK = "CHECK";

    public static final String RISK_FACTOR_RISK = "Risk";
    public static final String RISK_FACTOR_UNSURE = "Unsure";
    public static final String RISK_FACTOR_NOT_A_RISK = "Not a Risk";
    public static final String[] RISK_FACTOR_VALUES = {RISK_FACTOR_RISK, RISK_FACTOR_UNSURE, RISK_FACTOR_NOT_A_RISK};

    public static final String SCORE_CHADS_VASC_VALUE = "chadsVascValue";
    public static final String SCORE_BLEEDING_RISK_FACTOR = "bleedingRiskFactor";
    public static final String SCORE_RISK_FACTOR = "riskFactor";

    // Initialised to a non-null value so that equals and hashCode can dereference it before
    // setOptionId is called.
    @NonNull
    private String optionId = "";

    private int order;
    private String questionId;
    private String responseControlType;
    private String responseDesc;
    private String responseText;

    // Starts as an empty HashMap, but setResponseScoreValues can replace it with another map or
    // null, and the getter returns the live map.
    private Map<String, String> responseScoreValues = new HashMap<>();

    private int version;

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResponseItem that = (ResponseItem) o;

        // Options with the same optionId in different versions are distinct, which matches the
        // composite primary key.
        return version == that.version && optionId.equals(that.optionId);
    }

    @NonNull
    public String getOptionId() {
        return optionId;
    }

    public int getOrder() {
        return order;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getResponseControlType() {
        return responseControlType;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public Map<String, String> getResponseScoreValues() {
        return responseScoreValues;
    }

    public String getResponseText() {
        return responseText;
    }

    public int getVersion() {
        return version;
    }

    // True only when the description is non-null and has at least one character.
    public boolean hasResponseDesc() {
        return responseDesc != null && !responseDesc.isEmpty();
    }

    @Override
    public int hashCode() {
        // Example: an optionId hash h and version 2 give 31*h + 2, and any int overflow simply
        // wraps, which hashing tolerates.
        int result = optionId.hashCode();
        result = 31 * result + version;
        return result;
    }

    public void setOptionId(@NonNull String optionId) {
        this.optionId = optionId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setResponseControlType(String responseControlType) {
        this.responseControlType = responseControlType;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setResponseScoreValues(Map<String, String> responseScoreValues) {
        this.responseScoreValues = responseScoreValues;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
