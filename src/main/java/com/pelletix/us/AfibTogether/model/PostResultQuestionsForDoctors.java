/*
 * Builds the upload body for a questions-for-doctors session, in parallel with PostResult, but it
 * reads the Doctors-suffixed parent id, questionnaire id and version from the Result. The
 * constructor fixes these fields plus the app version, completion date and caregiver flag.
 * analyticsUserID, organizationId and the questionsAsked list are attached afterwards through
 * public setters and stay null until then.
 */
package com.pelletix.us.AfibTogether.model;

import java.util.List;

public class PostResultQuestionsForDoctors {

    private String analyticsUserID;
    private int appVersionId;
    private boolean careGiver;
    private String createDate;
    private String organizationId;
    private String patientResponseId;
    private String questionnaireId;
    private int questionnaireVersion;
    /**
     * Holds whatever list setQuestionsAsked receives, each entry carrying its own rankOrder;
     * nothing here sorts or counts the list.
     */
    private List<PostResultQuestionForDoctors> questionsAsked;
    private String resultSetId;

    public PostResultQuestionsForDoctors(Result resultContainer) {

        // These three calls use the Doctors-specific getters, so their values can differ from
        // those PostResult reads from the same Result.
        setPatientResponseId(resultContainer.getParentResultSetIdDoctors());
        setQuestionnaireId(resultContainer.getQuestionnaireIdDoctors());
        setQuestionnaireVersion(resultContainer.getQuestionnaireVersionDoctors());
        // resultSetId takes the same internal id that PostResult stores as
        // questionnaireResponseId.
        setResultSetId(resultContainer.getInternalId());
        setAppVersionId(resultContainer.getAppVersionId());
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

    private void setQuestionnaireVersion(int questionnaireVersion) {
        this.questionnaireVersion = questionnaireVersion;
    }

    private void setResultSetId(String resultSetId) {
        this.resultSetId = resultSetId;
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

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public int getQuestionnaireVersion() {
        return questionnaireVersion;
    }

    public List<PostResultQuestionForDoctors> getQuestionsAsked() {
        return questionsAsked;
    }

    public String getResultSetId() {
        return resultSetId;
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

    /**
     * Stores the list reference as given and, unlike PostResult.setResponses, computes no
     * aggregate.
     */
    public void setQuestionsAsked(List<PostResultQuestionForDoctors> questionsAsked) {
        this.questionsAsked = questionsAsked;
    }
}
