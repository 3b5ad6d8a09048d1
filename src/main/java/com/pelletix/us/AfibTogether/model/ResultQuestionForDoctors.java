/*
 * A row recording that a result picked a question for its doctor, with a flag for whether that
 * question was discussed. The version sits in both the key and the foreign key, so the same
 * questionId at two versions counts as two distinct picks.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * A question picked for the doctor in a result, keyed by internalId, questionId and version.
 * Deleted with its Result; the question must exist with the same version.
 */
@Entity(primaryKeys = {"internalId", "questionId", "version"},
        foreignKeys = {
                @ForeignKey(entity = Result.class, parentColumns = "internalId", childColumns = "internalId", onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Question.class, parentColumns = {"questionId", "version"}, childColumns = {"questionId", "version"})
        },
        indices = @Index(value = {"questionId", "version"}))
public class ResultQuestionForDoctors {

    @NonNull
    private String internalId;

    @NonNull
    private String questionId;

    // Must equal the version of a stored Question with the same questionId, or the foreign key
    // rejects the row.
    private int version;
    // Not part of the key, so changing it leaves the row identifying the same pick.
    private boolean questionDiscussed;

    @NonNull
    public String getInternalId() {
        return internalId;
    }

    @NonNull
    public String getQuestionId() {
        return questionId;
    }

    public int getVersion() {
        return version;
    }

    public boolean isQuestionDiscussed() {
        return questionDiscussed;
    }

    public void setInternalId(@NonNull String internalId) {
        this.internalId = internalId;
    }

    public void setQuestionDiscussed(boolean questionDiscussed) {
        this.questionDiscussed = questionDiscussed;
    }

    public void setQuestionId(@NonNull String questionId) {
        this.questionId = questionId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
