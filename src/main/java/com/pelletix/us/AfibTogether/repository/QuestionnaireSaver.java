package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AFibLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores downloaded questionnaires. Each list is checked against its own versions only.
 */
abstract class QuestionnaireSaver {

    void saveQuestionnaires(List<QuestionnaireAsset> questionnaires, AppDatabase database) {
        int latestVersion = 0;
        // Every asset is supplemented, including those the version check later skips.
        for (QuestionnaireAsset questionnaireAsset : questionnaires) {
            questionnaireAsset.supplementQuestionnaire();
        }
        try {
            // A questionnaire is stored only if its version is higher than every version stored
            // before it in this list, so order matters. For example, versions 3, 1, 5 store 3 and 5
            // and skip 1. Versions of 0 or below are never stored.
            for (int i = 0; i < questionnaires.size(); i++) {
                // only questionnaires newer than the latest saved version are stored
                if (questionnaires.get(i).getAttributes().getVersion() > latestVersion) {
                    latestVersion = questionnaires.get(i).getAttributes().getVersion();

                    Questionnaire questionnaire = questionnaires.get(i).getAttributes();
                    List<Question> questions = new ArrayList<>();

                    List<ResponseItem> responseItems = new ArrayList<>();
                    for (Question question : questionnaire.getQuestions()) {
                        questions.add(question);
                        responseItems.addAll(question.getResponseItems());
                    }
                    // The questionnaire row is written before its questions and response items.
                    database.questionnaireDAO().insert(questionnaire);
                    database.questionnaireDAO().insertAll(questions.toArray(new Question[0]));
                    if (responseItems.size() > 0) {
                        database.questionnaireDAO().insertAll(responseItems.toArray(new ResponseItem[0]));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole loop. Rows already inserted stay.
            AFibLog.e("VERR..11 no obj");
        }


    }
}
