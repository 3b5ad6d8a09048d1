package com.pelletix.us.AfibTogether.features.patient_summary;

/**
 * Stateless marker shown when no question for the doctor was picked: every instance equals every
 * other and shares one hash code.
 */
public class QuestionsHCPNoQuestions {

    @Override
    public boolean equals(Object other) {
        return (other instanceof QuestionsHCPNoQuestions);
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
