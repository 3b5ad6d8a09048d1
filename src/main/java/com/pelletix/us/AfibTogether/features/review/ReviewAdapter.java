/*
 * Supplies the review list's rows from a list of Question objects. Each question's type string
 * picks one of three row layouts. onCreateViewHolder inflates that layout and gives the row view
 * the shared view model and link listener once. onBindViewHolder then only hands the row its
 * question. setQuestions replaces the whole list and redraws every row.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionView;
import com.pelletix.us.AfibTogether.model.Question;

import java.util.ArrayList;
import java.util.List;

class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final QuestionnaireViewModel viewModel;
    private final QuestionClickListener clickListener;

    /**
     * Starts empty, so the list shows no rows until setQuestions is called.
     */
    private List<Question> questions = new ArrayList<>();

    ReviewAdapter(Context context, QuestionnaireViewModel viewModel, QuestionClickListener clickListener) {
        this.viewModel = viewModel;
        this.clickListener = clickListener;
    }

    public void setQuestions(List<Question> questions) {
        // The caller's list is kept by reference, not copied, and it must not be null because
        // getItemCount reads its size.
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the type string to a view type: "PATIENT" gives 0, "GATE" gives 1, and any other
        // type, for example "MUTEX", gives 2. A null type throws, because a switch on a null
        // String throws NullPointerException.
        switch (questions.get(position).getQuestionType()) {
            case "PATIENT":
                return 0;
            case "GATE":
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates holders whose item view is a
        // BaseQuestionView.
        BaseQuestionView baseQuestionView = (BaseQuestionView) holder.itemView;
        baseQuestionView.bindModel(questions.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Items are inflated from the parent's context, so they keep the activity theme.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View itemView;
        switch (viewType) {
            case 0:
                itemView = layoutInflater.inflate(R.layout.activity_review_patient, parent, false);
                break;
            case 1:
                itemView = layoutInflater.inflate(R.layout.activity_review_gate, parent, false);
                break;
            default:
                itemView = layoutInflater.inflate(R.layout.activity_review_mutex, parent, false);
                break;
        }

        // Each of the three layouts must have a BaseQuestionView as its root, or this cast throws
        // ClassCastException.
        BaseQuestionView baseQuestionView = (BaseQuestionView) itemView;
        baseQuestionView.setViewModel(viewModel);
        baseQuestionView.setQuestionLinkClickListener(clickListener);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the view.
        return new RecyclerView.ViewHolder(itemView) { };
    }
}
