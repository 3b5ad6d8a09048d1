/*
 * Mutable bean with a getter and a setter for each of its eight fields; Room reads and writes rows
 * through these accessors, and none of them computes or checks anything.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * Room entity keyed by organizationId. The same field names are read from the organization
 * asset's attributes. Serializable so it can travel in an Intent extra.
 */
@Entity(primaryKeys = {"organizationId"})
public class Organization implements Serializable {

    // The primary key column; Room requires a String key to be marked non-null.
    @NonNull
    private String organizationId;

    // The remaining columns are nullable, and a null is stored and returned as it is.
    private String contactEmail;
    private String contactName;
    private String submissionEmail;
    private String referralCode;
    private String name;
    private String welcome;
    // With no ColumnInfo to rename it, the column takes the field's own name, logoURL.
    private String logoURL;

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactName() {
        return contactName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getOrganizationId() {
        return organizationId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSubmissionEmail() {
        return submissionEmail;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Room fills the key through this setter after building the entity with the implicit
    // no-argument constructor, so both have to stay available.
    public void setOrganizationId(@NonNull String organizationId) {
        this.organizationId = organizationId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSubmissionEmail(String submissionEmail) {
        this.submissionEmail = submissionEmail;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
