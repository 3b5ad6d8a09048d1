/*
 * Feeds a RecyclerView with a mixed list of doctor questions, notice items and headings, and
 * tracks which questions the user ticks. setItems diffs each new list against the old one. The
 * first load fills selectedQuestions from the items' selected flags, and later loads copy that
 * selection back onto the new items. A tap on a question row flips its flag, updates
 * selectedQuestions and reports the count to the SelectionListener. The notice row's button opens
 * a dialog that builds a custom question and hands it to the listener instead of inserting it into
 * the list.
 */
package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class QuestionsForDoctorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final SelectionListener selectionListener;
    /**
     * Holds questions, notice items and heading items together, and the class of each element
     * picks its row layout.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Stays null until the first setItems call, which is how setItems tells the first load from
     * reloads. After that it holds the ticked questions in the order they were ticked.
     */
    private List<QuestionForDoctorSelected> selectedQuestions = null;
    /**
     * Holds the watcher of the most recently opened add-question dialog, so the Add handler can
     * detach it from that dialog's text field.
     */
    private TextWatcher textWatcher;

    interface SelectionListener {
        void onUpdateSelection(int count);

        void onSaveCustomQuestion(QuestionForDoctorSelected questionForDoctorSelected);
    }

    QuestionsForDoctorsAdapter(Context context, SelectionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
    }

    private Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the first notice item in the list, or null if there is none.
     */
    private NoticeItem findEditItem() {
        for (Object item : items) {
            if (item instanceof NoticeItem)
                return (NoticeItem) item;
        }

        return null;
    }

    /**
     * The position lookup relies on QuestionForDoctorSelected.equals and returns -1 if the
     * question is no longer in the list.
     */
    private int indexOfQuestion(QuestionForDoctorSelected question) {
        return items.indexOf(question);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof QuestionForDoctorSelected) {
            return 0;
        } else if (item instanceof NoticeItem) {
            return 1;
        } else if (item instanceof HeadingItem) {
            return 2;
        } else {
            throw new RuntimeException("Unknown adapter item type");
        }
    }

    /**
     * Once loaded, this returns the adapter's own selection list rather than a copy, so later taps
     * change what a caller already holds. Before the first load it returns a fresh empty list.
     */
    List<QuestionForDoctorSelected> getSelectedQuestions() {
        return selectedQuestions == null ? new ArrayList<>() : selectedQuestions;
    }

    int getSelectedCount() {
        return selectedQuestions != null ? selectedQuestions.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0: {
                QuestionForDoctorSelected question = (QuestionForDoctorSelected) getItem(position);
                ((QuestionViewHolder) holder).bindQuestion(question);
                break;
            }
            case 1: {
                NoticeItem notice = (NoticeItem) getItem(position);
                ((EditQuestionViewHolder) holder).bindNotice(notice);
                break;
            }
            case 2: {
                HeadingItem heading = (HeadingItem) getItem(position);
                ((HeadingViewHolder) holder).bindHeading(heading);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.activity_questions_for_doctors_question,
                    parent, false);
            return new QuestionViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.activity_questions_for_doctors_edit_question,
                    parent, false);
            return new EditQuestionViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.activity_questions_for_doctors_heading,
                    parent, false);
            return new HeadingViewHolder(view);
        }

        throw new RuntimeException("Unknown adapter item type");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof QuestionsForDoctorsAdapter.EditQuestionViewHolder) {
            EditQuestionViewHolder editHolder = (EditQuestionViewHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof QuestionsForDoctorsAdapter.EditQuestionViewHolder) {
            if (textWatcher != null) {
                EditQuestionViewHolder editHolder = (EditQuestionViewHolder) holder;
            }
        }
    }

    void setItems(List<Object> newItems) {
        // DiffCallback matches rows through each item's equals, so rows already shown are kept and
        // only inserted, removed or moved rows are animated.
        DiffUtil.calculateDiff(new DiffCallback(items, newItems)).dispatchUpdatesTo(this);
        items = newItems;

        // if original list (first load) then iterate through all items and cache selected versions
        if (selectedQuestions == null) {
            selectedQuestions = new ArrayList<>();

            for (Object item : items) {
                if (item instanceof QuestionForDoctorSelected) {
                    QuestionForDoctorSelected real = (QuestionForDoctorSelected) item;
                    if (real.isSelected()) {
                        selectedQuestions.add(real);
                    }
                }
            }
        } else {
            // On reloads the stored selection overrides the flags in the new data. Each new
            // question is ticked exactly when an equal question is in selectedQuestions, so ticks
            // survive a refreshed list.
            for (Object object : newItems) {
                if (object instanceof QuestionForDoctorSelected) {
                    QuestionForDoctorSelected question = (QuestionForDoctorSelected) object;
                    question.setSelected(selectedQuestions.contains(question));
                }
            }
        }
    }

    private static class DiffCallback extends DiffUtil.Callback {
        private final List<Object> oldItems;
        private final List<Object> newItems;

        private DiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is delegated to each item's equals, which the item classes define.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);

            // Only the visible text is compared, so a change to a question's selected flag alone
            // is not a content change. Selection redraws come from notifyItemChanged in
            // QuestionViewHolder instead.
            if ((oldItem instanceof QuestionForDoctorSelected) &&
                    (newItem instanceof QuestionForDoctorSelected)) {
                return ((QuestionForDoctorSelected) oldItem).getQuestionText().equals(
                        ((QuestionForDoctorSelected) newItem).getQuestionText()
                );
            } else if ((oldItem instanceof NoticeItem) && (newItem instanceof NoticeItem)) {
                String oldAnswer = ((NoticeItem) oldItem).getAnswer();
                String newAnswer = ((NoticeItem) newItem).getAnswer();

                // A null old answer always counts as changed, so the notice row is rebound. For
                // example, old null and new null still returns false.
                return (oldAnswer != null && oldAnswer.equals(newAnswer));
            } else if ((oldItem instanceof HeadingItem) && (newItem instanceof HeadingItem)) {
                return ((HeadingItem) oldItem).getHeading().equals(
                        ((HeadingItem) newItem).getHeading()
                );
            }

            // A pair of items of different classes is reported as unchanged.
            return true;
        }
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.questions_for_doctors_padding)
        View mPadding;

        @BindView(R.id.questions_for_doctors_question)
        TextView mQuestion;

        @BindView(R.id.questions_for_doctors_check)
        CheckBox mCheck;

        @BindView(R.id.questions_for_doctors_warning)
        ImageView mWarning;

        @BindView(R.id.questions_for_doctors_more)
        ImageView mMore;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The more icon is hidden once, when the holder is created, and bindQuestion does not
            // change it.
            mMore.setVisibility(View.GONE);
        }

        private void bindQuestion(QuestionForDoctorSelected question) {
            mQuestion.setText(question.getQuestionText());
            // The padding is shown for ticked questions and otherwise set to INVISIBLE rather than
            // GONE, so the row keeps its size either way.
            mPadding.setVisibility(question.isSelected()
                    ? View.VISIBLE : View.INVISIBLE);
            mCheck.setChecked(question.isSelected());

            mWarning.setVisibility(View.GONE);
            int index = selectedQuestions.indexOf(question);
        }

        @OnClick
        public void onClick() {
            // A tap can arrive while the holder has no adapter position, for example while the row
            // is being removed; the tap is ignored then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            QuestionForDoctorSelected listQuestion = (QuestionForDoctorSelected) getItem(
                    getAdapterPosition()
            );
            // The flag is flipped on the list item itself, and selectedQuestions is then updated
            // to match, which keeps the two in step.
            listQuestion.setSelected(!listQuestion.isSelected());

            // redraw just that item incase it had previously been selected
            notifyItemChanged(getAdapterPosition());

            // The index is read before removal, because afterwards it would be -1.
            int oldIndex = selectedQuestions.indexOf(listQuestion);
            if (listQuestion.isSelected()) {
                selectedQuestions.add(listQuestion);
            } else {
                selectedQuestions.remove(listQuestion);

                // if we removed one of the first three, redraw the question now third in the selection
                if (oldIndex < 3 && 2 < selectedQuestions.size()) {
                    notifyItemChanged(
                            indexOfQuestion(selectedQuestions.get(2))
                    );
                }
            }

            // Reports the new total so the listener can recompute its over-limit state.
            selectionListener.onUpdateSelection(selectedQuestions.size());
        }
    }

    class HeadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.questions_for_doctors_heading)
        TextView mHeading;

        public HeadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindHeading(HeadingItem data) {
            mHeading.setText(data.getHeading());
        }
    }

    class EditQuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_new_question)
        Button mAddQuestionButton;

        @BindView(R.id.questions_for_doctors_edit_question_notice)
        TextView mNotice;

        public EditQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mAddQuestionButton.setEnabled(true);

            // Each tap inflates a fresh dialog view. The length filter caps the field at 100
            // characters, and updateCharCount shows the length against the same 100.
            mAddQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater li = LayoutInflater.from(context);
                    View dialogView = li.inflate(R.layout.dialog_additional_question_for_doctors, null);

                    final EditText text = dialogView.findViewById(R.id.questions_for_doctors_edit_question_question);
                    final TextView charCount = dialogView.findViewById(R.id.questions_for_doctors_edit_question_char_count);

                    text.setHorizontallyScrolling(false);
                    text.setMaxLines(Integer.MAX_VALUE);
                    text.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(100)
                    });
                    text.addTextChangedListener(textWatcher = new SimpleTextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                            updateCharCount(charCount, text.length());
                        }
                    });

                    new AlertDialog.Builder(context)
                            .setView(dialogView)
                            .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty entry adds nothing, though the positive button
                                    // still closes the dialog as AlertDialog buttons do.
                                    if (!text.getText().toString().equals("")) {
                                        QuestionForDoctorSelected question = new QuestionForDoctorSelected();
                                        question.setQuestionnaireId("050efa1e-8ed8-40f4-b470-370f33af5dbc");
                                        question.setQuestionText(text.getText().toString());
                                        // A random UUID gives each custom question its own id,
                                        // even when two questions have the same text.
                                        question.setQuestionId(UUID.randomUUID().toString());

                                        text.setFocusable(true);

                                        updateCharCount(charCount, text.length());
                                        // The new question goes only to the listener, which in the
                                        // fragment passes it to the view model. The adapter's list
                                        // changes only when new items are set.
                                        selectionListener.onSaveCustomQuestion(question);

                                        text.removeTextChangedListener(textWatcher);

                                        // The typed text is also stored as the notice item's
                                        // answer, which DiffCallback compares when deciding
                                        // whether the notice row changed.
                                        NoticeItem editItem = findEditItem();
                                        if (editItem != null) {
                                            editItem.setAnswer(text.getText().toString());
                                        }
                                    }
                                }
                            }).setNegativeButton("Cancel", null)
                            .create()
                            .show();
                }
            });
        }

        void bindNotice(NoticeItem item) {
            mNotice.setText(item.getNotice());
        }
    }

    private void updateCharCount(TextView charCount, int length) {
        // Formats the current length and the 100-character cap into the counter string. For
        // example, 42 typed characters give the arguments 42 and 100.
        charCount.setText(context.getString(R.string.questions_for_doctors_char_count, length, 100));
    }
}
