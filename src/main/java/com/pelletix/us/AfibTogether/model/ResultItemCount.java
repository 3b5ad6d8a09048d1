/*
 * Value object pairing a questionnaire's question count with the number of result items saved for
 * it, compared by both counts, and reporting completion when the two are equal.
 */
package com.pelletix.us.AfibTogether.model;

public class ResultItemCount {
    private int questionCount;
    private int resultItemCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResultItemCount that = (ResultItemCount) o;

        return questionCount == that.questionCount && resultItemCount == that.resultItemCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getResultItemCount() {
        return resultItemCount;
    }

    @Override
    public int hashCode() {
        int result = questionCount;
        result = 31 * result + resultItemCount;
        return result;
    }

    /**
     * True only on exact equality; for example, 5 questions with 4 items is incomplete, and 0 with
     * 0 counts as complete.
     */
    public boolean isQuestionnaireComplete() {
        return questionCount == resultItemCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
    public void setResultItemCount(int resultItemCount) {
        this.resultItemCount = resultItemCount;
    }
}
