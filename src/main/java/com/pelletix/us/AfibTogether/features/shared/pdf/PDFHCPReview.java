/*
 * Lays out the healthcare-provider review version of the report, overriding the header, footer,
 * risk-factor and body hooks that PDFBase declares. The constructor takes every input from PDFData
 * and resolves all dimensions and colors up front, so the drawing methods read only final fields.
 * drawBody runs the sections in a fixed order: organization, patient info, risk factors with
 * bleeding history, questions for the doctor, then a score section that is pushed off the first
 * page. Each score-dependent picture is chosen by indexing a static drawable table with the score,
 * falling back to the table's last entry when the score is past its end. Most helpers call shiftY
 * after drawing so the next block starts below.
 */
package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Layout.Alignment;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PDFData;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

import java.util.List;

public class PDFHCPReview extends PDFBase {
    /**
     * Read by drawScoreImage on each call to pick between the two score image tables by the stored
     * gender.
     */
    private final MiscPreferences preferences;
    private final Paint headerBgPaint;
    private final Bitmap organizationLogo;
    private final Organization organization;
    private final PatientInfo patientInfo;
    private final ResultSummaryList resultSummary;
    private final List<QuestionForDoctorSelected> questionsForDoctor;

    /**
     * These layout sizes come from dimension resources; the margins are the shiftY gaps between
     * blocks, and the two widths size the people matrix and the stroke-likelihood message.
     */
    private final float percentageMatrixWidth;
    private final float footerLogoBottomMargin;
    private final float scoreMarginBottom;
    private final float riskFactorMarginBottom;
    private final float percentageMarginBottom;
    private final float strokeLikelihoodMessageWidth;
    /**
     * This one span instance is reused in both stroke-likelihood messages, while the other
     * highlights create a fresh span on each call.
     */
    private final ForegroundColorSpan strokeLikelihoodHighlightSpan;
    /**
     * Index 0 is red, and every highlight span built per call in this class takes its color from
     * that entry.
     */
    private final int[] strokeLikelihoodColors;

    private final float emptyLogoWidth;
    /**
     * Each table has ten entries indexed by score, so scores 0 to 9 pick their own drawable and
     * higher scores fall back to the last entry in the drawing methods; several scores share the
     * same people image.
     */
    private static final int[] scoreImagesMale = {
        R.drawable.img_score_0,
        R.drawable.img_score_1,
        R.drawable.img_score_2,
        R.drawable.img_score_3,
        R.drawable.img_score_4,
        R.drawable.img_score_5,
        R.drawable.img_score_6,
        R.drawable.img_score_7,
        R.drawable.img_score_8,
        R.drawable.img_score_9
    }; private static final int[] scoreImagesFemale = {
        R.drawable.img_score_0,
        R.drawable.img_score_1,
        R.drawable.img_score_2,
        R.drawable.img_score_3,
        R.drawable.img_score_4,
        R.drawable.img_score_5,
        R.drawable.img_score_6,
        R.drawable.img_score_7,
        R.drawable.img_score_8,
        R.drawable.img_score_9
    }; private static final int[] percentageImages = {
        R.drawable.img_percentage_0,
        R.drawable.img_percentage_1,
        R.drawable.img_percentage_2,
        R.drawable.img_percentage_3,
        R.drawable.img_percentage_4,
        R.drawable.img_percentage_5,
        R.drawable.img_percentage_6,
        R.drawable.img_percentage_7,
        R.drawable.img_percentage_5,
        R.drawable.img_percentage_9
    }; private static final int[] peopleImages = {
        R.drawable.img_people_0,
        R.drawable.img_people_0_5,
        R.drawable.img_people_1,
        R.drawable.img_people_1,
        R.drawable.img_people_1,
        R.drawable.img_people_1,
        R.drawable.img_people_2,
        R.drawable.img_people_2,
        R.drawable.img_people_1,
        R.drawable.img_people_3,
    };


    public PDFHCPReview(Context context, RenderTarget renderTarget, PDFData pdfData) {
        super(context, renderTarget);
        preferences = new MiscPreferences(context);
        organizationLogo = pdfData.getOrganizationLogo();
        organization = pdfData.getOrganization();
        patientInfo = pdfData.getPatientInfo();
        resultSummary = pdfData.getResultSummaryList();
        questionsForDoctor = pdfData.getQuestionsForDoctors();
        percentageMatrixWidth = getDimension(R.dimen.pdf_percentage_matrix_width);
        footerLogoBottomMargin = getDimension(R.dimen.pdf_footer_pfizer_logo_bottom_margin);
        scoreMarginBottom = getDimension(R.dimen.pdf_score_margin_bottom);
        riskFactorMarginBottom = getDimension(R.dimen.pdf_risk_factor_margin_bottom);
        percentageMarginBottom = getDimension(R.dimen.pdf_percentage_margin_bottom);
        strokeLikelihoodMessageWidth = getDimension(R.dimen.pdf_stroke_likelihood_message_width);

        emptyLogoWidth = getDimension(R.dimen.empty_organization_logo_width);
        headerBgPaint = new Paint();
        headerBgPaint.setColor(ContextCompat.getColor(context, R.color.pdfHeaderHCPReviewBg));
        strokeLikelihoodHighlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pdfStrokeLikelihoodHighlight));
        strokeLikelihoodColors = new int[]{
                ContextCompat.getColor(context, R.color.red),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood0),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood1),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood2),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood3),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood4),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood5),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood6),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood7),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood8),
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood9),
        };
    }

    // DISCLAIMERS

    /**
     * This method draws the disclaimers below the score in the HCP review PDF.
     */
    private void drawDisclaimers(int score) {
        // Extra disclaimer only shown for a score of 0
        if (score == 0) {
            // For a score of 0 this extra line is drawn above the two common disclaimers, with no
            // gap of its own.
            final CharacterStyle specialMessageHighlighted = new ForegroundColorSpan(strokeLikelihoodColors[0]);
            drawCenteredText(MiscUtilities.styleString(resources.getString(R.string.disclaimer_score_0), specialMessageHighlighted),
                    contextPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
        }
        // common3 is drawn before common1, with a percentageMarginBottom gap between them and no
        // gap after common1.
        final CharacterStyle common3Highlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        drawCenteredText(MiscUtilities.styleString(resources.getString(R.string.disclaimer_common3), common3Highlight),
                contextPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
        shiftY(percentageMarginBottom);
        final CharacterStyle common1Highlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        drawCenteredText(MiscUtilities.styleString(resources.getString(R.string.disclaimer_common1), common1Highlight),
                contextPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
    }

    /**
     * Draws the drawable at its natural size, indented 50 units, and then removes the indent so
     * later blocks keep the original left edge; the decoded bitmap is recycled right after drawing
     * because nothing keeps it.
     */
    private void drawBitmapResource(final int resourceID) {
        final Bitmap resourceImage = BitmapFactory.decodeResource(resources, resourceID);
        shiftX(50);
        drawBitmapBlock(resourceImage);
        resourceImage.recycle();
        shiftX(-50);
    }

    /**
     * Scales to the given width and keeps the aspect ratio: a 400 by 200 image asked for width 300
     * has ratio 2.0 and height (int)(300 / 2.0) = 150, with any fraction truncated. Both bitmaps
     * are recycled after use, and the 70-unit indent is undone so later blocks are not shifted.
     */
    private void drawScaledBitmapResource(final int resourceID, final int width) {
        final Bitmap image = BitmapFactory.decodeResource(resources, resourceID);
        final float ratio = (float) image.getWidth() / (float) image.getHeight();
        final int resizeWidth = width;
        final int resizeHeight = (int)(resizeWidth / ratio);
        final Bitmap scaledImage = Bitmap.createScaledBitmap(image, resizeWidth, resizeHeight, true);
        image.recycle();
        shiftX(70);
        drawBitmapBlock(scaledImage);
        scaledImage.recycle();
        shiftX(-70);
    }

    private void drawLipReference() {
        // This gap comes on top of the scoreMarginBottom already added at the end of
        // drawPercentageAndPeople.
        shiftY(scoreMarginBottom);
        final CharacterStyle lipReferenceHighlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        drawCenteredText(MiscUtilities.styleString(resources.getString(R.string.lip_reference), lipReferenceHighlight),
                contextPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
    }

    // SCORE
    private void drawScoreImage(final int score) {
        // -1 is only a starting value, and both branches replace it before drawScoreNotice. Any
        // gender other than Male, ignoring case, uses the female table. Score 4 picks index 4,
        // while score 12 is past the ten entries and gets index 9.
        int scoreNoticeImageID = -1;
        // Scores beyond the table use the last image

        if (preferences.getSelectedGender().equalsIgnoreCase("Male")) {
            scoreNoticeImageID = scoreImagesMale[scoreImagesMale.length - 1];
            if (score < scoreImagesMale.length) {
                scoreNoticeImageID = scoreImagesMale[score];
            }
        } else {
            scoreNoticeImageID = scoreImagesFemale[scoreImagesFemale.length - 1];
            if (score < scoreImagesFemale.length) {
                scoreNoticeImageID = scoreImagesFemale[score];
            }
        }
        drawScoreNotice(scoreNoticeImageID);
    }

    /**
     * This method draws the percentage image and the matrix of patients for the given score.
     */
    private void drawPercentageAndPeople(final int score) {
        // Starting from the last image means a score of 10 or more still draws a picture; the
        // people matrix below uses the same fallback.
        int percentageImageID = percentageImages[percentageImages.length - 1];
        if (score < percentageImages.length) {
            percentageImageID = percentageImages[score];
        }
        drawBitmapResource(percentageImageID);

        shiftY(percentageMarginBottom);

        // The matrix of patients
        int peopleImageID = peopleImages[peopleImages.length - 1];
        if (score < peopleImages.length) {
            peopleImageID = peopleImages[score];
        }
        // The people image is scaled to percentageMatrixWidth, truncated to int, while the
        // percentage image above keeps its natural size.
        drawScaledBitmapResource(peopleImageID, (int)percentageMatrixWidth);
        shiftY(scoreMarginBottom);
    }

    // STROKE LIKELIHOOD

    private void drawStrokeLikelihoodOutOf20(final int score, final double strokeLikelihoodOutOf20) {
        final String strokeLikelihoodOutOf20Message;
        // The comparison is exact, so only a value of exactly 0.5 gets the fractional message. Any
        // other value is cast to int and truncated: 2.9 prints as 2 and 0.4 as 0.
        if (strokeLikelihoodOutOf20 == 0.5) {
            strokeLikelihoodOutOf20Message = resources.getString(R.string.pdf_stroke_likelihood_out_of_20_case0_5, 0.5, "*");
        } else {
            strokeLikelihoodOutOf20Message = resources.getString(R.string.pdf_stroke_likelihood_out_of_20, (int) strokeLikelihoodOutOf20, "*");
        }

        // Offset the message on the canvas while drawing it
        int canvasState = renderTarget.getCanvas().save();
        // save, translate and restoreToCount bracket this draw so the fixed 130, 120 offset
        // affects only this message and nothing drawn after it; riskFactorMarginBottom is then
        // added as the gap below.
        renderTarget.getCanvas().translate(130, 120);
        final CharacterStyle outOf20FirstHighlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        final CharacterStyle outOf20SecondHighlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        // Unlike the other messages, this one uses contentPaint, is limited to
        // strokeLikelihoodMessageWidth and passes 1 instead of 0 as the fourth argument to
        // drawCenteredText.
        drawCenteredText(MiscUtilities.styleString(strokeLikelihoodOutOf20Message, outOf20FirstHighlight, outOf20SecondHighlight, strokeLikelihoodHighlightSpan),
                contentPaint, (int)strokeLikelihoodMessageWidth, 1, Alignment.ALIGN_NORMAL);
        renderTarget.getCanvas().restoreToCount(canvasState);

        shiftY(riskFactorMarginBottom);
    }

    /**
     * Draw the stroke likelihood percentage message.
     */
    private void drawStrokeLikelihoodPercent(final float strokeLikelihoodPercent) {
        // The string resource is given the float percent as its first argument and an asterisk as
        // its second, and the result is drawn in bold across the full content width.
        final String strokeLikelihoodPercentMessage = resources.getString(R.string.pdf_stroke_likelihood, strokeLikelihoodPercent, "*");
        final CharacterStyle percentSecondHighlight = new ForegroundColorSpan(strokeLikelihoodColors[0]);
        drawCenteredText(MiscUtilities.styleString(strokeLikelihoodPercentMessage, strokeLikelihoodHighlightSpan, percentSecondHighlight),
                boldContentPaint, getContentWidth(), 0, Alignment.ALIGN_NORMAL);
        shiftY(percentageMarginBottom);
    }

    // FOOTER

    @Override
    void drawFooter() {
        // footerResId is set before delegating so that super.drawFooter sees the HCP print string.
        footerResId = R.string.pdf_print_hcp;
        super.drawFooter();
    }

    // HEADER

    @Override
    void drawDisclaimer() {
        // This report's colored section header and its date come first, and the base disclaimer is
        // drawn below them.
        drawSectionHeader(R.string.pdf_header_hcp_review, headerBgPaint);
        drawDate(R.string.pdf_hcp_review_date);
        super.drawDisclaimer();
    }

    // RISK FACTORS

    @Override
    void drawRiskFactorGroup(String category, List<String> risks) {
        ForegroundColorSpan color;
        // Only the exact "Not a Risk" category gets secondHighlightSpan; "Risk", "Unsure" and any
        // other string get highlightSpan.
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
        // riskCount is the pluralized count built from risks.size() and is inserted only for Risk
        // and Not a Risk with at least one item. A category matching no case leaves text null, and
        // null is returned.
        String riskCount = resources.getQuantityString(R.plurals.risk_factors_num, risks.size(), risks.size());

        switch (category) {
            case "Risk":
                if (risks.size() > 0) {
                    text = resources.getString(R.string.pdf_hcp_review_risk_factors_have, riskCount);
                } else {
                    text = resources.getString(R.string.risk_factors_have_zero);
                }
                break;

            case "Not a Risk":
                // One item and several items both use the counted message, so one item gets the
                // singular form through the plural resource; an empty list uses the zero message.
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
                    // Besides choosing text, this case writes the static
                    // MiscUtilities.isConfirmAndViewScoreButtonEnabled flag: false for one or more
                    // unsure items and true for none. Drawing this report therefore changes state
                    // shared with the rest of the app, while the other cases leave the flag alone.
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
        // With no organization the whole section is skipped, and the patient info heading follows
        // the base body directly.
        if (this.organization !=null) {
            //print organization only if the patient has one
            drawHeading(R.string.pdf_heading_organization);
            if (organizationLogo!=null) {
                // With a logo, 110 units are passed for the text, and the logo is resized by
                // bitmapResizer with 100 and 80 before it is drawn. Without one, the configured
                // empty width is passed and shiftY(30) leaves space below the text.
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
        // The HCP version always reports the discussion as yes.
        drawValueText(resources.getString(R.string.pdf_hcp_discussed, resources.getString(R.string.button_yes)));

        drawHeading(R.string.pdf_heading_risk_factor_summary);
        drawRiskFactors(resultSummary.getMap());
        drawSubheading(R.string.pdf_heading_history_of_bleeding);
        drawBleedingRisk(resultSummary.getBleedingRisk());

        drawHeading(R.string.pdf_heading_hcp_questions);
        if (questionsForDoctor.size() > 0){
            // Questions are numbered from 1, and a discussed question gets the discussed note on a
            // new line inside the same numbered item.
            for (int i = 0; i < questionsForDoctor.size(); i++) {
                QuestionForDoctorSelected questionsForDoctorSelected = questionsForDoctor.get(i);
                String questionDiscussed = "";
                if (questionsForDoctorSelected.isQuestionDiscussed()){
                    questionDiscussed = "\n"+resources.getString(R.string.pdf_question_discussed_with_hcp);
                }
                drawNumberedItem(questionsForDoctorSelected.getQuestionText() + questionDiscussed, i + 1);
            }
        }else {
            drawCenteredText(resources.getString(R.string.pdf_question_no_hcp_questions), contentPaint,
                    getContentWidth(), 0, Alignment.ALIGN_NORMAL);
        }

        // A break is forced only while the body is still on the first page, so the score section
        // never starts on page 1; if earlier content already ran onto page 2, no extra break is
        // added.
        if (renderTarget.getCurrentPageIndex() == 0) { // Insert a page break before the score section
            breakPage();
        }

        // score
        final int score = resultSummary.getScore();
        final float strokeLikelihoodPercent = resultSummary.getStrokeLikelihoodPercent();
        final double strokeLikelihoodOutOf20 = resultSummary.getStrokeLikelihoodOutOf20();

        // The score section is drawn in a fixed order, and these helpers advance the position as
        // they draw, so reordering the calls changes the layout.
        drawHeading(R.string.pdf_heading_score);
        drawScoreImage(score);
        drawStrokeLikelihoodPercent(strokeLikelihoodPercent);
        drawStrokeLikelihoodOutOf20(score, strokeLikelihoodOutOf20);
        drawPercentageAndPeople(score);
        drawDisclaimers(score);
        drawLipReference();
    }
}
