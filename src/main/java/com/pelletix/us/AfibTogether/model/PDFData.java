/*
 * Mutable holder that gathers what a PDF export needs: the organization and its logo bitmap,
 * patient info, the chosen questions for doctors and the result summaries. Fields start null and
 * are filled through setters, and nothing here builds or validates the document.
 */
package com.pelletix.us.AfibTogether.model;

import android.graphics.Bitmap;

import java.util.List;

public class PDFData {

    /**
     * setOrganizationLogo stores whatever bitmap it is given, and these sizes are neither applied
     * nor checked in this class.
     */
    public static final int ORGANIZATION_LOGO_HEIGHT = 100;
    public static final int ORGANIZATION_LOGO_WIDTH = 400;

    private Organization organization;
    private Bitmap organizationLogo;
    private PatientInfo patientInfo;
    private List<QuestionForDoctorSelected> questionsForDoctors;
    private ResultSummaryList resultSummaryList;

    public Organization getOrganization() {
        return organization;
    }

    public Bitmap getOrganizationLogo() {
        return organizationLogo;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public List<QuestionForDoctorSelected> getQuestionsForDoctors() {
        return questionsForDoctors;
    }

    public ResultSummaryList getResultSummaryList() {
        return resultSummaryList;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public void setOrganizationLogo(Bitmap organizationLogo) {
        this.organizationLogo = organizationLogo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setQuestionsForDoctors(List<QuestionForDoctorSelected> questionsForDoctors) {
        this.questionsForDoctors = questionsForDoctors;
    }

    public void setResultSummaryList(ResultSummaryList resultSummaryList) {
        this.resultSummaryList = resultSummaryList;
    }
}
