/*
 * Builds the review screen's list by extending the patient summary adapter with a stroke score
 * card and a share footer, and by replacing the parent's question and risk-factor footer rows.
 * getItemViewType maps each item to a type code, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it; any type not handled here falls through to the parent. Clicks
 * from every holder go to the listener given to the constructor, which must implement the nested
 * OnClickListener. The score card reads the selected gender from preferences and picks images from
 * two tables indexed by score.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryAdapter;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroHelper;
import com.pelletix.us.AfibTogether.features.risk_factors.FooterItem;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsAdapter;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

class HCPReviewAdapter extends PatientSummaryAdapter {

    /**
     * Indexed by score, so entry 0 is for a score of 0, and the last entry serves every score at
     * or above the table length. Repeated entries mean that several scores share one image.
     */
    private static final int[] peopleImageResIds = new int[]{
            R.drawable.img_hcp_people_0,
            R.drawable.img_hcp_people_0_5,
            R.drawable.img_hcp_people_1,
            R.drawable.img_hcp_people_1,
            R.drawable.img_hcp_people_1,
            R.drawable.img_hcp_people_1,
            R.drawable.img_hcp_people_2,
            R.drawable.img_hcp_people_2,
            R.drawable.img_hcp_people_1,
            R.drawable.img_hcp_people_3
    };

    /**
     * Indexed the same way as peopleImageResIds and also ten long, so one score selects one entry
     * in each table.
     */
    private static final int[] percentageImageResIds = new int[]{
            R.drawable.img_hcp_percentage_0,
            R.drawable.img_hcp_percentage_1,
            R.drawable.img_hcp_percentage_2,
            R.drawable.img_hcp_percentage_3,
            R.drawable.img_hcp_percentage_4,
            R.drawable.img_hcp_percentage_5,
            R.drawable.img_hcp_percentage_6,
            R.drawable.img_hcp_percentage_7,
            R.drawable.img_hcp_percentage_5,
            R.drawable.img_hcp_percentage_9
    };

    /**
     * Read on each score bind to choose between the men's and the women's score image.
     */
    private final MiscPreferences preferences;
    /**
     * One span instance is reused in every styled stroke-likelihood string.
     */
    private final ForegroundColorSpan highlightSpan;
    /**
     * Colors are loaded once at construction; bind reads only index 0, which is R.color.red.
     */
    private final int[] scoreColors;
    /**
     * Receives the confirm, share, question-discussed and summary-footer edit clicks.
     */
    private final OnClickListener reviewListener;
    /**
     * Not final because each HCPReviewScoreViewHolder constructor overwrites it with the listener
     * it is given, which onCreateViewHolder takes from this same field.
     */
    private BaseRiskFactorsAdapter.OnClickListener editAnswersListener;

    /**
     * clickListener fills both listener fields, which the language allows only because
     * HCPReviewAdapter.OnClickListener is assignable to BaseRiskFactorsAdapter.OnClickListener.
     */
    HCPReviewAdapter(Context context, OnClickListener clickListener) {
        super(context, clickListener);
        preferences = new MiscPreferences(context);
        editAnswersListener = clickListener;
        reviewListener = clickListener;
        highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.steelBlue));

        scoreColors = new int[]{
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
                ContextCompat.getColor(context, R.color.pdfStrokeLikelihood9)
        };
    }

    /**
     * @return the people image for the score, or the last one for scores beyond the table
     */
    private int getPeopleImageResId(int scoreRange) {
        // Example: a score of 3 is below the length of 10 and returns entry 3 (img_hcp_people_1),
        // while a score of 12 returns img_hcp_people_3. The score must be zero or more, since a
        // negative index throws ArrayIndexOutOfBoundsException.
        int defaultResId = peopleImageResIds[peopleImageResIds.length - 1];
        return scoreRange < peopleImageResIds.length ? peopleImageResIds[scoreRange] : defaultResId;
    }

    /**
     * @return the percentage image for the score, or the last one for scores beyond the table
     */
    private int getPercentageImageResId(int scoreRange) {
        // Example: a score of 7 returns img_hcp_percentage_7, and any score of 10 or more returns
        // img_hcp_percentage_9; a negative score throws here as well.
        int defaultResId = percentageImageResIds[percentageImageResIds.length - 1];
        return scoreRange < percentageImageResIds.length ? percentageImageResIds[scoreRange] : defaultResId;
    }

    @Override
    protected boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Only a pair of score items gets special handling; mixed pairs and other pairs defer to
        // the parent's comparison.
        if (oldItem instanceof StrokeScoreItem && newItem instanceof StrokeScoreItem) {
            StrokeScoreItem oldSSI = (StrokeScoreItem) oldItem;
            StrokeScoreItem newSSI = (StrokeScoreItem) newItem;
            // A null score on either side yields false, so an item with no score is always
            // rebound. Otherwise a change to the score or to the confirm flag triggers a rebind;
            // for example, old score 4 enabled against new score 4 disabled gives false.
            return oldSSI.getScore() != null && newSSI.getScore() != null && oldSSI.getScore().equals(newSSI.getScore()) && oldSSI.isConfirmEnabled() == newSSI.isConfirmEnabled();
        }
        return super.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public int getItemViewType(int position) {
        // The codes 300 and 301 must match the literals in onCreateViewHolder and
        // onBindViewHolder; every other item keeps the parent's type.
        final Object object = mItems.get(position);
        if (object instanceof HCPReviewFooterItem) {
            return 300;
        } else if (object instanceof StrokeScoreItem) {
            return 301;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the item at this position, so the item decides which cast below applies.
        final int newViewType = getItemViewType(position);
        // Type 300 has no branch here and goes to super.onBindViewHolder.
        if (newViewType == 301) {
            ((HCPReviewScoreViewHolder) holder).bind((StrokeScoreItem) mItems.get(position));
        } else if (newViewType == TYPE_QUESTION_FOR_DOCTOR) {
            // The row's root view carries the question view itself, so the model is bound directly
            // onto it.
            HCPReviewQuestionForDoctorView questionView = (HCPReviewQuestionForDoctorView) holder.itemView;
            questionView.bindModel((QuestionForDoctorSelected) mItems.get(position));
        } else if(newViewType == TYPE_RISK_FACTOR_FOOTER){
            ((SummaryFooterViewHolder) holder).bind((FooterItem) mItems.get(position));
        } else {
            // Covers type 300 and every type that the parent defines.
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach each row itself while the
        // parent's layout params still apply.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == 300) {
            return new HCPReviewFooterViewHolder(inflater.inflate(R.layout.adapter_hcp_review_footer, parent, false));
        } else if (viewType == 301) {
            return new HCPReviewScoreViewHolder(inflater.inflate(R.layout.adapter_hcp_review_score, parent, false), editAnswersListener);
        } else if (viewType == TYPE_QUESTION_FOR_DOCTOR) {
            // The layout's root must be an HCPReviewQuestionForDoctorView, or this cast throws.
            HCPReviewQuestionForDoctorView questionForDoctorView = (HCPReviewQuestionForDoctorView) inflater.inflate(R.layout.adapter_hcp_review_question_for_doctor, parent, false);
            questionForDoctorView.setOnDiscussedListener(this.reviewListener);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the custom
            // view.
            return new RecyclerView.ViewHolder(questionForDoctorView) {};
        }else if(viewType == TYPE_RISK_FACTOR_FOOTER){
            View view = inflater.inflate(R.layout.adapter_risk_factor_footer, parent, false);
            // The summary footer's edit button reports to reviewListener rather than to
            // editAnswersListener.
            return new SummaryFooterViewHolder(view, this.reviewListener);
        }

        // Types not recognized here, including the parent's own, are created by the parent.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Shows the stroke score card, with its score image, percentage and people graphics,
     * likelihood texts and disclaimers, plus the confirm and edit-answers buttons.
     */
    class HCPReviewScoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hcp_review_score_image)
        ImageView mImage;

        @BindView(R.id.hcp_review_score_notice)
        TextView mNotice;

        @BindView(R.id.hcp_review_score_percentage)
        ImageView mPercentage;

        @BindView(R.id.hcp_review_score_people)
        ImageView mPeople;

        @BindView(R.id.hcp_review_score_stroke_likelihood_percent)
        TextView mStrokeLikelihoodPercent;

        @BindView(R.id.hcp_review_score_stroke_likelihood_out_of_20)
        TextView mStrokeLikelihoodOutOf20;

        @BindView(R.id.hcp_review_lip_reference)
        TextView mLipReference;

        @BindView(R.id.hcp_review_score_confirm)
        Button mConfirm;

        @BindView(R.id.risk_factors_footer_answers)
        Button btnEditReviewAnswer;

        @BindView(R.id.disclaimer_score_0)
        TextView mDisclaimerZero;

        @BindView(R.id.disclaimer_common1)
        TextView mDisclaimerCommon1;

        @BindView(R.id.disclaimer_common2)
        TextView mDisclaimerCommon2;

        public HCPReviewScoreViewHolder(View itemView, BaseRiskFactorsAdapter.OnClickListener listener) {
            super(itemView);
            // Replaces the adapter-wide editAnswersListener, which onEditReviewAnswers reads
            // later.
            HCPReviewAdapter.this.editAnswersListener = listener;
            ButterKnife.bind(this, itemView);
        }

        void bind(StrokeScoreItem item) {

            Integer score = item.getScore();

            // A null score hides the five score-detail views; the image, the buttons and the other
            // texts are left as they are here.
            int visibility = score != null ? View.VISIBLE : View.GONE;
            mNotice.setVisibility(visibility);
            mPercentage.setVisibility(visibility);
            mPeople.setVisibility(visibility);
            mStrokeLikelihoodPercent.setVisibility(visibility);
            mStrokeLikelihoodOutOf20.setVisibility(visibility);

            // The enabled state comes from the static MiscUtilities flag rather than from
            // item.isConfirmEnabled(); the item's flag only makes areContentsTheSame request a
            // rebind.
            mConfirm.setEnabled(MiscUtilities.isConfirmAndViewScoreButtonEnabled);

            // The text is set on every bind, but its visibility changes only when a score exists.
            mDisclaimerZero.setText(MiscUtilities.styleString(mContext.getString(R.string.disclaimer_score_0), new CharacterStyle[]{new ForegroundColorSpan(scoreColors[0])}));

            if (score != null) {
                if (score == 0) {
                    mDisclaimerZero.setVisibility(View.VISIBLE);
                } else {
                    mDisclaimerZero.setVisibility(View.GONE);
                }

                // "Male" in any letter case selects the men's image, and every other stored value
                // selects the women's.
                if (preferences.getSelectedGender().equalsIgnoreCase("Male")) {
                    mImage.setImageResource(QuestionnaireIntroHelper.getScoreImageResIdForMen(score));
                } else {
                    mImage.setImageResource(QuestionnaireIntroHelper.getScoreImageResIdForWomen(score));
                }
                mPercentage.setImageResource(getPercentageImageResId(score));
                mPeople.setImageResource(getPeopleImageResId(score));

                // The asterisk is passed as a format argument alongside the percentage.
                String strSLP = mContext.getString(R.string.pdf_stroke_likelihood, item.getStrokeLikelihoodPercent(), "*");
                mStrokeLikelihoodPercent.setText(MiscUtilities.styleString(strSLP, new CharacterStyle[]{highlightSpan, new ForegroundColorSpan(scoreColors[0])}));

                // A value of exactly 0.5 uses its own string with 0.5; any other value is cast to
                // int, which drops its fraction, so 2.7 is shown as 2.
                String strSLO20 = item.getStrokeLikelihoodOutOf20() == 0.5 ?
                        mContext.getString(R.string.pdf_stroke_likelihood_out_of_20_case0_5, 0.5, "*") :
                        mContext.getString(R.string.pdf_stroke_likelihood_out_of_20, (int) item.getStrokeLikelihoodOutOf20(), "*");
                mStrokeLikelihoodOutOf20.setText(MiscUtilities.styleString(strSLO20, new CharacterStyle[]{new ForegroundColorSpan(scoreColors[0]), new ForegroundColorSpan(scoreColors[0]), highlightSpan}));

                mLipReference.setText(MiscUtilities.styleString(mContext.getString(R.string.lip_reference), new CharacterStyle[]{new ForegroundColorSpan(scoreColors[0])}));

                mDisclaimerCommon1.setText(MiscUtilities.styleString(mContext.getString(R.string.disclaimer_common1), new CharacterStyle[]{new ForegroundColorSpan(scoreColors[0])}));
                mDisclaimerCommon2.setText(MiscUtilities.styleString(mContext.getString(R.string.disclaimer_common3), new CharacterStyle[]{new ForegroundColorSpan(scoreColors[0])}));
            } else {
                // Only the image is reset here, so the disclaimer and reference texts keep
                // whatever an earlier bind set.
                mImage.setImageResource(R.drawable.img_score_unknown);
            }
        }

        @OnClick(R.id.hcp_review_score_confirm)
        void onClickConfirm() {
            // Confirm goes to reviewListener, which is fixed at construction.
            reviewListener.onClickConfirmViewScore();
        }

        @OnClick(R.id.risk_factors_footer_answers)
        void onEditReviewAnswers() {
            // Reads the adapter field, so it calls whichever listener the most recently created
            // score holder stored there.
            editAnswersListener.onClickEditReviewAnswers();
        }
    }

    class HCPReviewFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hcp_review_footer_generate_share)
        Button btnGenerateShareReview;

        public HCPReviewFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the button before notifying the listener; INVISIBLE keeps its space, so the row's
         * layout does not shift.
         */
        @OnClick(R.id.hcp_review_footer_generate_share)
        void onClickGenerateSharePDF() {
            btnGenerateShareReview.setVisibility(View.INVISIBLE);
            reviewListener.onClickGenerateSharePDF();
        }
    }

    /**
     * Replaces the parent's risk-factor footer row with an optional notice and an edit button that
     * bind always hides.
     */
    class SummaryFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.risk_factors_footer_important_notice)
        TextView importantNotice;

        @BindView(R.id.risk_factors_footer_answers)
        Button btnEditReviewAnswer;

        /**
         * The holder keeps its own listener, separate from the adapter field of the same name.
         */
        private final BaseRiskFactorsAdapter.OnClickListener editAnswersListener;

        private SummaryFooterViewHolder(View itemView, BaseRiskFactorsAdapter.OnClickListener editAnswersListener) {
            super(itemView);
            this.editAnswersListener = editAnswersListener;
            ButterKnife.bind(this, itemView);
        }

        void bind(FooterItem item) {
            // A null notice hides the text view, so a notice from an earlier bind of a reused row
            // does not stay on screen.
            if (item.getImportantNotice() != null) {
                importantNotice.setText(item.getImportantNotice());
                importantNotice.setVisibility(View.VISIBLE);
            } else {
                importantNotice.setVisibility(View.GONE);
            }
            // Hidden on every bind, so onEditReviewAnswers can run only if something else makes
            // the button visible.
            btnEditReviewAnswer.setVisibility(View.GONE);
        }

        @OnClick(R.id.risk_factors_footer_answers)
        void onEditReviewAnswers() {
            editAnswersListener.onClickEditReviewAnswers();
        }
    }

    /**
     * Collects clicks from every row type on this screen, so implementers must also handle the
     * parent's callbacks and the question view's callbacks.
     */
    public interface OnClickListener extends PatientSummaryAdapter.OnClickListener, HCPReviewQuestionForDoctorView.OnDiscussedListener {

        /**
         * Called after the share footer button has been hidden.
         */
        void onClickGenerateSharePDF();

        /**
         * Called by the score card's confirm button.
         */
        void onClickConfirmViewScore();

        @Override
        void onSetDiscussed(QuestionForDoctorSelected question, boolean discussed);
    }
}
