/*
 * Room entity holding one stored result. It is keyed by a random UUID string and tied to up to two
 * Questionnaire rows: one through questionnaireId and questionnaireVersion, and one through the
 * Doctors pair, each matched to the parent's questionnaireId and version columns. Indexes on both
 * pairs and on createDate back those links and date lookups. The rest is plain state read and
 * written through getters and setters, plus one helper that turns the completion time, or the
 * creation time when none is set, into a UTC ISO 8601 string.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.pelletix.us.AfibTogether.util.MiscUtilities;

import java.util.Calendar;
import java.util.UUID;

/**
 * Each foreign key needs its two child columns to match an existing Questionnaire row's
 * questionnaireId and version. Under SQLite rules, a row whose id column in a pair is null is not
 * checked against that key.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@Entity(indices = {
        @Index(value = {"questionnaireId", "questionnaireVersion"}),
        @Index(value = {"questionnaireIdDoctors", "questionnaireVersionDoctors"}),
        @Index(value = {"createDate"})},
        foreignKeys = {
                @ForeignKey(entity = Questionnaire.class, parentColumns = {"questionnaireId", "version"}, childColumns = {"questionnaireId", "questionnaireVersion"}),
                @ForeignKey(entity = Questionnaire.class, parentColumns = {"questionnaireId", "version"}, childColumns = {"questionnaireIdDoctors", "questionnaireVersionDoctors"})
        },
        primaryKeys = {"internalId"}
)
public class Result {
    // Primary key; every new object starts with its own random UUID, so inserts don't collide
    // unless setInternalId assigns a duplicate.
    @NonNull
    private String internalId = UUID.randomUUID().toString();

    private String parentInternalId;
    // Boxed so it can stay null, which makes getCompleteDateAsISO8601 fall back to createDate.
    private Long completeDate;

    /**
     * create date as unix time stamp
     */
    private long createDate = Calendar.getInstance().getTimeInMillis();

    private String parentResultSetId;
    private String parentResultSetIdDoctors;
    private String resultSetId;
    private String resultSetIdDoctors;

    private String questionnaireId;
    private String questionnaireIdDoctors;
    // Primitive version columns default to 0 and can never be null, so whether the foreign key on
    // each pair is checked depends only on whether its id is set.
    private int questionnaireVersion;
    private int questionnaireVersionDoctors;

    private boolean careGiver;

    private int appVersionId;

    private String organizationId;

    private boolean shared;

    public int getAppVersionId() {
        return appVersionId;
    }

    public Long getCompleteDate() {
        return completeDate;
    }

    // Takes completeDate if present, else createDate, and formats that millisecond time with the
    // UTC ISO 8601 formatter from MiscUtilities; for example, a null completeDate with createDate
    // 0 gives the epoch start in that format.
    String getCompleteDateAsISO8601() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(completeDate != null ? completeDate : createDate);
        return MiscUtilities.getISO8601UTCDateFormat().format(c.getTime());
    }

    public long getCreateDate() {
        return createDate;
    }

    @NonNull
    public String getInternalId() {
        return internalId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getParentInternalId() {
        return parentInternalId;
    }

    public String getParentResultSetId() {
        return parentResultSetId;
    }

    public String getParentResultSetIdDoctors() {
        return parentResultSetIdDoctors;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestionnaireIdDoctors() {
        return questionnaireIdDoctors;
    }

    public int getQuestionnaireVersion() {
        return questionnaireVersion;
    }

    public int getQuestionnaireVersionDoctors() {
        return questionnaireVersionDoctors;
    }

    public String getResultSetId() {
        return resultSetId;
    }

    public String getResultSetIdDoctors() {
        return resultSetIdDoctors;
    }

    public boolean isCareGiver() {
        return careGiver;
    }

    public boolean isShared() {
        return shared;
    }

    public void setAppVersionId(int appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setCareGiver(boolean careGiver) {
        this.careGiver = careGiver;
    }

    public void setCompleteDate(Long completeDate) {
        this.completeDate = completeDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setInternalId(@NonNull String internalId) {
        this.internalId = internalId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setParentInternalId(String parentInternalId) {
        this.parentInternalId = parentInternalId;
    }

    public void setParentResultSetId(String parentResultSetId) {
        this.parentResultSetId = parentResultSetId;
    }

    public void setParentResultSetIdDoctors(String parentResultSetIdDoctors) {
        this.parentResultSetIdDoctors = parentResultSetIdDoctors;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestionnaireIdDoctors(String questionnaireIdDoctors) {
        this.questionnaireIdDoctors = questionnaireIdDoctors;
    }

    public void setQuestionnaireVersion(int questionnaireVersion) {
        this.questionnaireVersion = questionnaireVersion;
    }

    public void setQuestionnaireVersionDoctors(int questionnaireVersionDoctors) {
        this.questionnaireVersionDoctors = questionnaireVersionDoctors;
    }

    public void setResultSetId(String resultSetId) {
        this.resultSetId = resultSetId;
    }

    public void setResultSetIdDoctors(String resultSetIdDoctors) {
        this.resultSetIdDoctors = resultSetIdDoctors;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
