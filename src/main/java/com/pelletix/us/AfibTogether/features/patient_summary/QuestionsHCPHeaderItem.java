/*
 * Immutable value holding a title and a subtitle, compared by both fields so two headers built
 * from the same text count as equal.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import java.util.Objects;

/**
 * Header of the questions-for-the-doctor section; the subtitle may be null.
 */
public class QuestionsHCPHeaderItem {
    private final String title;
    private final String subtitle;

    public QuestionsHCPHeaderItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matching the exact class, not instanceof, means an instance of a subclass never equals
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        QuestionsHCPHeaderItem item = (QuestionsHCPHeaderItem) o;

        // Objects.equals treats two null subtitles as equal and never throws on a null field.
        return Objects.equals(title, item.title) && Objects.equals(subtitle, item.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle);
    }
}
