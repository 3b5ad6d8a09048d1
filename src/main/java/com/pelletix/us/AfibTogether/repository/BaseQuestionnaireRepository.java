/*
 * Supplements every questionnaire asset, then stores only the first asset's questionnaire through
 * the database's questionnaire DAO, followed by its questions and their response items, which are
 * gathered into flat lists.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.ResponseItem;

import java.util.ArrayList;
import java.util.List;

abstract class BaseQuestionnaireRepository {

    /**
     * The list and database must be non-null; an empty list leaves the loop idle and writes
     * nothing.
     */
    void prepareAndInsertQuestionnaire(List<QuestionnaireAsset> questionnaireAssetList, AppDatabase database) {
        // Supplement every asset's questionnaire before submitting to the database
        for (QuestionnaireAsset asset : questionnaireAssetList) {
            asset.supplementQuestionnaire();
        }

        // Only the first asset's questionnaire is stored
        if (questionnaireAssetList.size() > 0) {
            final QuestionnaireAsset questionnaireAsset = questionnaireAssetList.get(0);
            final Questionnaire questionnaire = questionnaireAsset.getAttributes();

            List<Question> questions = new ArrayList<>();
            List<ResponseItem> responseItems = new ArrayList<>();

            for (Question question : questionnaire.getQuestions()) {
                questions.add(question);
                // Response items from all questions are merged into one list, so three questions
                // holding 2, 0 and 4 items give 6 rows.
                responseItems.addAll(question.getResponseItems());
            }

            // A zero-length array argument lets toArray allocate an array sized to the list for
            // the array-taking insertAll.
            final Question[] questionsArray = questions.toArray(new Question[0]);

            // Insert into database
            database.questionnaireDAO().insert(questionnaire);
            // Writes run in the order questionnaire, questions, then response items.
            database.questionnaireDAO().insertAll(questionsArray);
            // Only if responses exist
            if (responseItems.size() > 0) {
                final ResponseItem[] responseItemsArray = responseItems.toArray(new ResponseItem[0]);
                database.questionnaireDAO().insertAll(responseItemsArray);
            }
        }
    }
}
