/*
 * Immutable value recording which question a session is at, compared and hashed by that number
 * alone; AT_QUESTIONS_FOR_DOCTORS and AT_PATIENT_NAME reserve -1 and 99.
 */
package com.pelletix.us.AfibTogether.model;

public class Session {

    public static final int AT_QUESTIONS_FOR_DOCTORS = -1;
    public static final int AT_PATIENT_NAME = 99;

    private final int atQuestion;

    public Session(int atQuestion) {
        this.atQuestion = atQuestion;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Session session = (Session) o;

        return atQuestion == session.atQuestion;
    }
    public int getAtQuestion() {
        return atQuestion;
    }
    @Override
    public int hashCode() {
        return atQuestion;
    }
}
