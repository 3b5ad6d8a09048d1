package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

/**
 * The patient's names for a result, kept apart from the Result row and never posted. The key is
 * also the foreign key, so a result has at most one row here, deleted with it.
 */
@Entity(primaryKeys = {"internalId"},
        foreignKeys = @ForeignKey(entity = Result.class, parentColumns = "internalId", childColumns = "internalId", onDelete = ForeignKey.CASCADE))
public class ResultExcluded {

    @NonNull
    private String internalId;

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public String getInternalId() {
        return internalId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInternalId(@NonNull String internalId) {
        this.internalId = internalId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
