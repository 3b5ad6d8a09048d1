/*
 * A Question paired with the option the user picked. The copy constructor transfers each question
 * field through the inherited setters, and selectedOptionId and patientInfo are set separately.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.room.Ignore;

public class QuestionAnswered extends Question {

    @Ignore
    private PatientInfo patientInfo;
    private String selectedOptionId;

    public QuestionAnswered() {
    }

    /**
     * selectedOptionId is left null here, and the answer is recorded later with
     * setSelectedOptionId.
     */
    public QuestionAnswered(Question question) {
        setQuestionId(question.getQuestionId());
        setVersion(question.getVersion());
        setQuestionnaireId(question.getQuestionnaireId());
        setQuestionType(question.getQuestionType());
        setQuestionText(question.getQuestionText());
        setQuestionSummary(question.getQuestionSummary());
        setHelp(question.getHelp());
        setImageURL(question.getImageURL());
        setOrder(question.getOrder());
        setResponseItems(question.getResponseItems());
        setResultItem(question.getResultItem());
        setResultQuestionForDoctors(question.getResultQuestionForDoctors());
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public String getSelectedOptionId() {
        return selectedOptionId;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setSelectedOptionId(String selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }
}
