/*
 * Declares the Room database holding nine entity tables, applies StringMapConverters to columns
 * whose field types Room cannot store on its own, and exposes four DAOs through which the rest of
 * the code reads and writes those tables.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

/**
 * Room compares this schema version with the one stored on disk, so any change to a listed
 * entity's columns needs a higher number.
 */
@Database(entities = {Organization.class, Questionnaire.class, Question.class, ResponseItem.class, Result.class, ResultExcluded.class, ResultItem.class, ResultQuestionForDoctors.class, Resource.class}, version = 18)
@TypeConverters(StringMapConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    // Room supplies the body of each abstract accessor, and callers get DAOs only through these
    // methods on the built database.
    public abstract ResourcesDAO resourcesDAO();

    public abstract OrganizationDAO organizationDAO();

    public abstract QuestionnaireDAO questionnaireDAO();

    public abstract QuestionsForDoctorsDAO questionsForDoctorsDAO();

}
