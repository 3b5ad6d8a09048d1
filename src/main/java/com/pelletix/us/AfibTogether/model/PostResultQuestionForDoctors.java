/*
 * Record of one doctor question for upload that cannot change after construction. It copies the
 * id, text and discussed flag from a QuestionForDoctorSelected and pairs them with a rank supplied
 * by the caller.
 */
package com.pelletix.us.AfibTogether.model;

public class PostResultQuestionForDoctors {

    private String questionId;
    private String questionText;
    private boolean questionDiscussed;
    private int rankOrder;

    /**
     * rankOrder comes from the argument, not from the question's own order field, so the caller
     * decides the ranking.
     */
    public PostResultQuestionForDoctors(QuestionForDoctorSelected questionForDoctorSelected, int rankOrder) {
        setQuestionId(questionForDoctorSelected.getQuestionId());
        setQuestionText(questionForDoctorSelected.getQuestionText());
        setQuestionDiscussed(questionForDoctorSelected.isQuestionDiscussed());
        setRankOrder(rankOrder);
    }

    private void setQuestionDiscussed(boolean questionDiscussed) {
        this.questionDiscussed = questionDiscussed;
    }

    private void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    private void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    private void setRankOrder(int rankOrder) {
        this.rankOrder = rankOrder;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getRankOrder() {
        return rankOrder;
    }

    public boolean isQuestionDiscussed() {
        return questionDiscussed;
    }

}
