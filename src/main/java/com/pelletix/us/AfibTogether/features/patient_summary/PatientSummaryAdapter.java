/*
 * Extends the risk-factors list adapter with four more row kinds for the session summary: selected
 * doctor questions, a header with optional title and subtitle, a no-questions row and a footer
 * button. getItemViewType picks the row kind from the item's class. onCreateViewHolder and
 * onBindViewHolder switch on that kind and hand every other type to the base adapter. A footer tap
 * calls the listener's onClickEditQuestions, while the edit-answers callback comes from the base
 * listener interface.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsAdapter;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsAdapter;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;

public class PatientSummaryAdapter extends RiskFactorsAdapter
{
    /**
     * The other row kinds use the literals 701 to 703. None of these values may equal a type the
     * base adapter returns, or the switches below would send its rows to the wrong holder.
     */
    protected final static int TYPE_QUESTION_FOR_DOCTOR = 700;

    /**
     * Kept in the narrower type because the footer needs onClickEditQuestions, which the base
     * listener type lacks.
     */
    private final OnClickListener listener;

    /**
     * Adds the edit-questions callback and redeclares the base's edit-answers callback, so one
     * implementer covers both.
     */
    public interface OnClickListener extends BaseRiskFactorsAdapter.OnClickListener
    {
        void onClickEditQuestions();

        @Override
        void onClickEditReviewAnswers();
    }

    public PatientSummaryAdapter(Context context, OnClickListener listener)
    {
        super(context, listener);

        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The checks run in order and the first matching class wins; items of any other class get
        // the base adapter's type.
        Object item = mItems.get(position);

        if(item instanceof QuestionForDoctorSelected)
        {
            return TYPE_QUESTION_FOR_DOCTOR;
        }
        else if (item instanceof QuestionsHCPHeaderItem)
        {
            return 701;
        }
        else if (item instanceof QuestionsHCPNoQuestions)
        {
            return 702;
        }
        else if (item instanceof EndOfSummaryItem)
        {
            return 703;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Header and question rows are bound here; every other type, 702 and 703 included, goes to
        // the base adapter's binding.
        switch (getItemViewType(position))
        {
            // header
            case 701:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                QuestionsHCPHeaderItem item = (QuestionsHCPHeaderItem) mItems.get(position);
                headerViewHolder.bind(item);
                break;

            case TYPE_QUESTION_FOR_DOCTOR:
                // The cast holds because getItemViewType returned this type only for a
                // QuestionForDoctorSelected item; only its Question text is used.
                Question reasonForQuestion = (QuestionForDoctorSelected) mItems.get(position);
                QuestionViewHolder reasonViewHolder = (QuestionViewHolder) holder;

                reasonViewHolder.mQuestion.setText(reasonForQuestion.getQuestionText());
                break;

            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType)
        {
            case TYPE_QUESTION_FOR_DOCTOR:
                // Reuses the questions-for-doctors row layout; QuestionViewHolder hides the parts
                // the summary does not show.
                return new QuestionViewHolder(inflater.inflate(R.layout.activity_questions_for_doctors_question, parent, false));

            // header
            case 701:
                return new HeaderViewHolder(inflater.inflate(R.layout.adapter_patient_summary_hcp_header, parent, false));

            // no questions
            case 702:
                // This row has no binding or per-item state, so an anonymous ViewHolder around the
                // inflated layout is enough.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_patient_summary_hcp_none, parent, false)) {};

            // footer
            case 703:
                // The footer layout's root must be a Button, or this cast throws
                // ClassCastException.
                Button button = (Button) inflater.inflate(R.layout.adapter_patient_summary_hcp_footer, parent, false);

                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // With a null listener, the tap does nothing.
                        if (listener != null)
                        {
                            listener.onClickEditQuestions();
                        }
                    }
                });

                return new RecyclerView.ViewHolder(button) {};

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its adapter.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.patient_summary_questions_title)
        TextView title;

        @BindView(R.id.patient_summary_questions_subtitle)
        TextView subtitle;

        public HeaderViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Each text view is hidden when its value is null and shown otherwise, so a recycled
         * holder never keeps visibility from an earlier item.
         */
        void bind(QuestionsHCPHeaderItem item)
        {
            if(item.getTitle() != null)
            {
                title.setText(item.getTitle());
                title.setVisibility(View.VISIBLE);
            }
            else
            {
                title.setVisibility(View.GONE);
            }

            if(item.getSubtitle() != null)
            {
                subtitle.setText(item.getSubtitle());
                subtitle.setVisibility(View.VISIBLE);
            }
            else
            {
                subtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static nested class, so it holds no reference to the adapter.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.questions_for_doctors_question)
        TextView mQuestion;

        @BindView(R.id.questions_for_doctors_check)
        CheckBox mCheck;

        @BindView(R.id.questions_for_doctors_warning)
        ImageView mWarning;

        @BindView(R.id.questions_for_doctors_more)
        ImageView mMore;

        @BindView(R.id.questions_for_doctors_padding)
        View mPadding;

        public QuestionViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The summary only shows the question text
            mCheck.setVisibility(View.GONE);
            mWarning.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
            // This is done once in the constructor, since nothing in onBindViewHolder changes
            // these visibilities again.
            mPadding.setVisibility(View.VISIBLE);
        }
    }
}
