/*
 * A Question extended with three flags: custom, selected and questionDiscussed. The copy
 * constructor transfers the question fields, and toResultQuestionForDoctors converts the object
 * into a ResultQuestionForDoctors row.
 */
package com.pelletix.us.AfibTogether.model;

public class QuestionForDoctorSelected extends Question {

    private boolean custom;
    private boolean questionDiscussed;
    private boolean selected;

    public QuestionForDoctorSelected() {
    }

    /**
     * The flags are not copied from the source, so a converted question starts as unselected, not
     * custom and not discussed.
     */
    public QuestionForDoctorSelected(Question question) {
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

    public boolean isCustom() {
        return custom;
    }

    public boolean isQuestionDiscussed() {
        return questionDiscussed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setQuestionDiscussed(boolean questionDiscussed) {
        this.questionDiscussed = questionDiscussed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The result gets only the internal id, questionId and version. Its questionDiscussed comes
     * from the selected argument, not from this object's selected or questionDiscussed fields, so
     * callers must pass the intended value.
     */
    public ResultQuestionForDoctors toResultQuestionForDoctors(String resultQuestionForDoctorsId, boolean selected) {
        ResultQuestionForDoctors resultQuestionForDoctors = new ResultQuestionForDoctors();
        resultQuestionForDoctors.setInternalId(resultQuestionForDoctorsId);
        resultQuestionForDoctors.setQuestionId(getQuestionId());
        resultQuestionForDoctors.setVersion(getVersion());
        resultQuestionForDoctors.setQuestionDiscussed(selected);
        return resultQuestionForDoctors;
    }
}
