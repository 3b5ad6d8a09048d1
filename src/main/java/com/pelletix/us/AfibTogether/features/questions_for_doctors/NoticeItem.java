package com.pelletix.us.AfibTogether.features.questions_for_doctors;

/**
 * List entry holding the notice text and an optional answer.
 */
class NoticeItem {
    // region Fields
    private final String notice;
    private String answer;
    // endregion

    // region Constructors
    public NoticeItem(String answer, String notice) {
        this.answer = answer;
        this.notice = notice;
    }
    // endregion

    // region Overridden Methods
    @Override
    public boolean equals(Object obj) {
        return null != obj && obj.getClass().equals(getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
    // endregion

    // region Getters
    String getNotice() {
        return notice;
    }

    String getAnswer() {
        return answer;
    }
    // endregion

    // region Setters
    public void setAnswer(String answer) {
        this.answer = answer;
    }
    // endregion
}
