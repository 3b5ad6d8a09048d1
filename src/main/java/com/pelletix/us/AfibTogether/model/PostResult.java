/*
 * Builds the body that records one completed questionnaire. The constructor copies the ids,
 * version, app version, completion date and caregiver flag from a Result. The caller then supplies
 * analyticsUserID, organizationId and the response list through public setters. Setting the
 * responses also rebuilds the aggregate score object, so questionnaireAggregateScores follows the
 * last list passed in. Fields filled by the constructor have private setters and cannot be changed
 * afterwards.
 */
package com.pelletix.us.AfibTogether.model;

import java.util.List;

public class PostResult {

    private String analyticsUserID;
    private int appVersionId;
    private boolean careGiver;
    private String createDate;
    private String organizationId;
    private String patientResponseId;
    private QuestionnaireAggregateScores questionnaireAggregateScores;
    private String questionnaireId;
    private String questionnaireResponseId;
    private int questionnaireVersion;
    /**
     * This field stays null until setResponses is called, and getResponses returns the same list
     * reference that was passed in.
     */
    private List<PostResponseItem> responses;

    public PostResult(Result resultContainer) {

        // patientResponseId takes the parent result set id, while questionnaireResponseId below
        // takes the Result's own internal id.
        setPatientResponseId(resultContainer.getParentResultSetId());
        setQuestionnaireId(resultContainer.getQuestionnaireId());
        setQuestionnaireVersion(resultContainer.getQuestionnaireVersion());
        setQuestionnaireResponseId(resultContainer.getInternalId());
        setAppVersionId(resultContainer.getAppVersionId());
        // The date arrives already formatted as ISO 8601 text from the Result, not as a date
        // object.
        setCreateDate(resultContainer.getCompleteDateAsISO8601());
        setCareGiver(resultContainer.isCareGiver());
    }

    private void setAppVersionId(int appVersionId) {
        this.appVersionId = appVersionId;
    }

    private void setCareGiver(boolean careGiver) {
        this.careGiver = careGiver;
    }

    private void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    private void setPatientResponseId(String patientResponseId) {
        this.patientResponseId = patientResponseId;
    }

    private void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    private void setQuestionnaireResponseId(String questionnaireResponseId) {
        this.questionnaireResponseId = questionnaireResponseId;
    }

    private void setQuestionnaireVersion(int questionnaireVersion) {
        this.questionnaireVersion = questionnaireVersion;
    }

    public String getAnalyticsUserID() {
        return analyticsUserID;
    }

    public int getAppVersionId() {
        return appVersionId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPatientResponseId() {
        return patientResponseId;
    }

    public QuestionnaireAggregateScores getQuestionnaireAggregateScores() {
        return questionnaireAggregateScores;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestionnaireResponseId() {
        return questionnaireResponseId;
    }

    public int getQuestionnaireVersion() {
        return questionnaireVersion;
    }

    public List<PostResponseItem> getResponses() {
        return responses;
    }

    public boolean isCareGiver() {
        return careGiver;
    }

    public void setAnalyticsUserID(String analyticsUserID) {
        this.analyticsUserID = analyticsUserID;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setQuestionnaireAggregateScores(QuestionnaireAggregateScores questionnaireAggregateScores) {
        this.questionnaireAggregateScores = questionnaireAggregateScores;
    }

    /**
     * Precondition: responses must be non-null, and so must the getResponseScores() of every item,
     * or the loop throws NullPointerException.
     */
    public void setResponses(List<PostResponseItem> responses) {

        this.responses = responses;

        //Tally the scores from the response items
        int chadsTotal = 0;

        // Example: three items scoring 1, 2 and 0 give a chadsTotal of 3, and an empty list gives
        // 0.
        for (PostResponseItem postResponseItem : responses) {
            PostResponseScores postResponseScores = postResponseItem.getResponseScores();

            chadsTotal += postResponseScores.getChadsVascScore();
        }

        // A fresh aggregate object replaces any earlier one, so a value set earlier through
        // setQuestionnaireAggregateScores is discarded.
        questionnaireAggregateScores = new QuestionnaireAggregateScores();
        questionnaireAggregateScores.setChadsVascTotalValue(chadsTotal);
    }
}
