/*
 * Holds one downloaded questionnaire as a Room row under the composite key of id plus version. The
 * question list is marked @Ignore, so Room keeps no column for it. Before the questions and their
 * response items are saved, supplementQuestions copies the key fields down onto each of them. It
 * reads the id, version and list at the moment it is called, so it must run after all three are
 * set.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * Room entity keyed by questionnaireId plus version, indexed by assetType. The questions come with
 * the downloaded asset and are stored in their own table.
 */
@Entity(primaryKeys = {"questionnaireId", "version"},
        indices = @Index(value = "assetType"))
public class Questionnaire {

    // Room requires the columns of a primary key to be non-null, so this half of the key carries
    // @NonNull.
    @NonNull
    private String questionnaireId;

    // The other half of the key: the same questionnaireId at two versions makes two separate rows.
    private int version;
    private String assetType;
    private String purpose;
    private String introduction;
    private String imageURL;
    private String animationType;
    private String name;
    private String description;
    private String lang;
    private String lastModifiedTime;

    // Starts as an empty list rather than null, so supplementQuestions simply does nothing for a
    // questionnaire that has no questions.
    @Ignore
    private List<Question> questions = new ArrayList<>();

    public String getAnimationType() {
        return animationType;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLang() {
        return lang;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getPurpose() {
        return purpose;
    }

    @NonNull
    public String getQuestionnaireId() {
        return questionnaireId;
    }

    // Returns the field itself, so items a caller adds to this list are the ones
    // supplementQuestions later stamps.
    public List<Question> getQuestions() {
        return questions;
    }

    public int getVersion() {
        return version;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setQuestionnaireId(@NonNull String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Gives every question this questionnaire's id and version, and every response item its
     * question's id and the same version, as the foreign keys need.
     */
    public void supplementQuestions() {
        for (Question question : questions) {
            question.setQuestionnaireId(questionnaireId);
            question.setVersion(version);
            for (ResponseItem responseItem : question.getResponseItems()) {
                // Uses the id the question already holds, so each question must have its
                // questionId before this runs.
                responseItem.setQuestionId(question.getQuestionId());
                // The questionnaire's version, not a per-question value, is used for all questions
                // and items, so every row of one download shares a single version.
                responseItem.setVersion(version);
            }
        }
    }
}
