package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * One answer of a result: the option chosen for a question. Keyed by internalId plus questionId,
 * so a result holds one answer per question. Deleted with its Result; the question and option it
 * names must exist with the same version.
 */
@Entity(primaryKeys = {"internalId", "questionId"},
        foreignKeys = {
                @ForeignKey(entity = Result.class, parentColumns = "internalId", childColumns = "internalId", onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Question.class, parentColumns = {"questionId", "version"}, childColumns = {"questionId", "version"}),
                @ForeignKey(entity = ResponseItem.class, parentColumns = {"optionId", "version"}, childColumns = {"optionId", "version"})
        },
        indices = {
                @Index(value = "internalId"),
                @Index(value = {"internalId", "questionId"}),
                @Index(value = {"questionId", "version"}),
                @Index(value = {"optionId", "version"})
        })
public class ResultItem {

    @NonNull
    private String internalId;

    @NonNull
    private String questionId;

    @NonNull
    private String optionId;

    private int version;

    @NonNull
    public String getInternalId() {
        return internalId;
    }

    @NonNull
    public String getOptionId() {
        return optionId;
    }

    @NonNull
    public String getQuestionId() {
        return questionId;
    }

    public int getVersion() {
        return version;
    }

    public void setInternalId(@NonNull String internalId) {
        this.internalId = internalId;
    }

    public void setOptionId(@NonNull String optionId) {
        this.optionId = optionId;
    }

    public void setQuestionId(@NonNull String questionId) {
        this.questionId = questionId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
