/*
 * Lays out the patient version of the report, overriding the same PDFBase hooks as the HCP review
 * but with its own header color, header string and date string. The constructor takes
 * organization, logo, patient info, result summary and questions from PDFData. drawBody prints the
 * organization, patient info, risk factors, bleeding risk and the patient's questions, in that
 * order. The report has no score section, always answers no on the HCP discussion line and lists
 * questions without any discussed note.
 */
package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Layout.Alignment;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PDFData;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

import java.util.List;

public class PDFPatient extends PDFBase {
    private final Organization organization;
    private final Bitmap organizationLogo;
    private final PatientInfo patientInfo;
    private final ResultSummaryList resultSummary;
    private final Paint headerBgPaint;
    private final List<QuestionForDoctorSelected> questionsForDoctor;
    private final float emptyLogoWidth;

    public PDFPatient(Context context, RenderTarget renderTarget, PDFData pdfData) {
        super(context, renderTarget);
        organizationLogo = pdfData.getOrganizationLogo();
        organization = pdfData.getOrganization();
        patientInfo = pdfData.getPatientInfo();
        resultSummary = pdfData.getResultSummaryList();
        questionsForDoctor = pdfData.getQuestionsForDoctors();
        emptyLogoWidth = getDimension(R.dimen.empty_organization_logo_width);
        headerBgPaint = new Paint();
        headerBgPaint.setColor(ContextCompat.getColor(context, R.color.pdfHeaderPatientBg));
    }

    // HEADER

    @Override
    void drawDisclaimer() {
        drawSectionHeader(R.string.pdf_header_patient, headerBgPaint);
        drawDate(R.string.pdf_patient_date);
        super.drawDisclaimer();
    }

    // RISK FACTORS

    @Override
    void drawRiskFactorGroup(String category, List<String> risks) {
        ForegroundColorSpan color;
        // Only the exact "Not a Risk" string gets secondHighlightSpan; every other category is
        // highlighted with highlightSpan.
        if (category.equals("Not a Risk")) {
            color = secondHighlightSpan;
        } else {
            color = highlightSpan;
        }

        drawCenteredText(MiscUtilities.styleString(getRiskFactorsText(category, risks), color),
                boldContentPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
    }

    private String getRiskFactorsText(String category, List<String> risks) {
        String text = null;
        // For Risk with at least one item, the patient wording risk_factors_have takes riskCount.
        // Not a Risk and Unsure use the same strings as the HCP review, and a category matching no
        // case returns null.
        String riskCount = resources.getQuantityString(R.plurals.risk_factors_num, risks.size(), risks.size());

        switch (category) {
            case "Risk":
                if (risks.size() > 0) {
                    text = resources.getString(R.string.risk_factors_have, riskCount);
                } else {
                    text = resources.getString(R.string.risk_factors_have_zero);
                }
                break;

            case "Not a Risk":
                if (risks.size() > 1) {
                    text = resources.getString(R.string.pdf_hcp_review_risk_factors_not_have, riskCount);
                } else if (risks.size() == 1){
                    text = resources.getString(R.string.pdf_hcp_review_risk_factors_not_have, riskCount);
                } else {
                    text = resources.getString(R.string.risk_factors_not_have_zero);
                }
                break;

            case "Unsure":
                if (risks.size() > 1) {
                    // As a side effect this writes the static
                    // MiscUtilities.isConfirmAndViewScoreButtonEnabled flag, false for one or more
                    // unsure items and true for none, so rendering this report changes shared app
                    // state.
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                    text = resources.getString(R.string.risk_factors_unsure);

                } else if (risks.size() == 1) {
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                    text = resources.getString(R.string.risk_factors_unsure_one);

                } else {
                    MiscUtilities.isConfirmAndViewScoreButtonEnabled = true;
                    text = resources.getString(R.string.risk_factors_unsure_zero);

                }

                break;

            default:
                break;
        }

        return text;
    }

    // BODY

    @Override
    void drawBody() {
        super.drawBody();
        if (this.organization !=null) {
            drawHeading(R.string.pdf_heading_organization);
            if (organizationLogo!=null) {
                // With a logo, 110 units are passed for the text and the logo is resized with 100
                // and 80; without one, the empty width is used and shiftY(30) adds space below.
                drawOrganization(110, organization.getName(), organization.getReferralCode());
                drawBitmapBlock(bitmapResizer(organizationLogo, 100, 80));
            } else {
                drawOrganization((int)emptyLogoWidth, organization.getName(), organization.getReferralCode());
                shiftY(30);
            }

        }
        drawHeading(R.string.pdf_heading_user_info);
        drawValueText(resources.getString(R.string.pdf_patient_name, patientInfo.getFirstName(), patientInfo.getLastName()));
        drawValueText(resources.getString(R.string.pdf_caregiver, patientInfo.isCareGiver() ? resources.getString(R.string.button_yes) : resources.getString(R.string.button_no)));
        // The patient report always answers no here, unlike the HCP review.
        drawValueText(resources.getString(R.string.pdf_hcp_discussed, resources.getString(R.string.button_no)));
        drawHeading(R.string.pdf_heading_risk_factor_summary);
        drawRiskFactors(resultSummary.getMap());
        // Bleeding risk follows the risk factors directly, without the subheading the HCP review
        // draws.
        drawBleedingRisk(resultSummary.getBleedingRisk());

        drawHeading(R.string.pdf_heading_patient_questions);
        if (questionsForDoctor.size() > 0){
            for (int i = 0; i < questionsForDoctor.size(); i++) {
                String questionsForDoctorText = questionsForDoctor.get(i).getQuestionText();
                // Items are numbered from 1 and show only the question text.
                drawNumberedItem(questionsForDoctorText, i + 1);
            }
        }else {
            drawCenteredText(resources.getString(R.string.pdf_question_no_hcp_questions), contentPaint,
                    getContentWidth(), 0, Alignment.ALIGN_NORMAL);
        }
    }
}
