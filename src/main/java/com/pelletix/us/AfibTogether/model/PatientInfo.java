package com.pelletix.us.AfibTogether.model;

/**
 * The caregiver flag of a result with the patient's names, read in one query.
 */
public class PatientInfo {

    private boolean careGiver;
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isCareGiver() {
        return careGiver;
    }

    /**
     * True when both names hold more than blanks, the same rule the patient page applies.
     */
    public boolean isValid() {
        return firstName != null && firstName.trim().length() > 0
                && lastName != null && lastName.trim().length() > 0;
    }

    public void setCareGiver(boolean careGiver) {
        this.careGiver = careGiver;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
