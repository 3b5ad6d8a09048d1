package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Room entity keyed by questionId plus version. Each row belongs to the Questionnaire with the same
 * questionnaireId and version and is deleted with it. Response items, the chosen answer and the
 * doctor pick are carried along but not stored in this table.
 */
@Entity(primaryKeys = {"questionId", "version"},
        foreignKeys = @ForeignKey(entity = Questionnaire.class, parentColumns = {"questionnaireId", "version"}, childColumns = {"questionnaireId", "version"}, onDelete = ForeignKey.CASCADE),
        indices = @Index(value = {"questionnaireId", "version"}))
public class Question {

    @NonNull
    private String questionId;

    private int version;
    private String questionnaireId;
    private String questionType;
    private String questionText;
    private String questionSummary;
    private String help;
    private String imageURL;
    private int order;

    @Ignore
    private List<ResponseItem> responseItems = new ArrayList<>();

    @Ignore
    private ResultItem resultItem;

    @Ignore
    private ResultQuestionForDoctors resultQuestionForDoctors;

    // Equality uses the primary key, questionId and version, so a reloaded copy equals the old one.
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Question that = (Question) o;

        return version == that.version && Objects.equals(questionId, that.questionId);
    }

    public String getHelp() {
        return help;
    }

    /**
     * The help HTML without its width attributes, so it fits the popup's web view. Null when there
     * is no help.
     */
    public String getHelpStripWidth() {
        return help != null ? help.replaceAll("\\s+width\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)", "") : null;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getOrder() {
        return order;
    }

    @NonNull
    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestionSummary() {
        return questionSummary;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    /**
     * The response item with this option id, or null.
     */
    public ResponseItem getResponseItem(String optionId) {
        for (ResponseItem responseItem : responseItems) {
            if (responseItem.getOptionId().equals(optionId)) {
                return responseItem;
            }
        }
        return null;
    }

    public List<ResponseItem> getResponseItems() {
        return responseItems;
    }

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ResultQuestionForDoctors getResultQuestionForDoctors() {
        return resultQuestionForDoctors;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(questionId);
        result = 31 * result + version;
        return result;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionId(@NonNull String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestionSummary(String questionSummary) {
        this.questionSummary = questionSummary;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setResponseItems(List<ResponseItem> responseItems) {
        this.responseItems = responseItems;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    public void setResultQuestionForDoctors(ResultQuestionForDoctors resultQuestionForDoctors) {
        this.resultQuestionForDoctors = resultQuestionForDoctors;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
