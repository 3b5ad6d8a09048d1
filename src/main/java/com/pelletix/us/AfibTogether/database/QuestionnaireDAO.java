/*
 * Reads and writes questionnaires, their questions and response options, and the patient results
 * recorded against them. A Result points to a questionnaire by questionnaireId and
 * questionnaireVersion, and several queries join Question, ResultItem and ResponseItem on question
 * id and version to pair each question with the option chosen for it. The summary and count
 * queries skip questions whose questionType is PATIENT. Reads come either as LiveData that
 * refreshes when the queried tables change or as Sync variants that run once on the calling
 * thread.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.PostResponseItem;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.model.ResultSummary;

import java.util.List;

@Dao
public abstract class QuestionnaireDAO extends ResultBaseDAO {

    /**
     * REPLACE overwrites a stored Result that has a conflicting key, whereas questionnaires and
     * questions below use IGNORE.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Result result);


    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ResultExcluded patientInfo);

    /**
     * Only the careGiver column changes, and an unknown internalId updates no rows without raising
     * an error.
     */
    @Query("UPDATE Result SET careGiver = :careGiver WHERE internalId = :internalId")
    public abstract void updateCareGiver(boolean careGiver, String internalId);


    /**
     * The LEFT JOIN keeps the row when no ResultExcluded exists, in which case firstName and
     * lastName come back null, while a missing Result yields no row at all.
     */
    @Query("SELECT Result.careGiver, ResultExcluded.firstName, ResultExcluded.lastName FROM Result LEFT JOIN ResultExcluded ON Result.internalId = ResultExcluded.internalId WHERE Result.internalId = :internalId")
    public abstract LiveData<PatientInfo> getPatientInfo(String internalId);

    @Query("SELECT Result.careGiver, ResultExcluded.firstName, ResultExcluded.lastName FROM Result LEFT JOIN ResultExcluded ON Result.internalId = ResultExcluded.internalId WHERE Result.internalId = :internalId")
    public abstract PatientInfo getPatientInfoSync(String internalId);

    /**
     * IGNORE leaves an existing questionnaire row untouched, so inserting it again keeps the
     * fields already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(Questionnaire questionnaire);


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertAll(Question... questions);

    /**
     * Response options use REPLACE, so inserting an option again overwrites it, unlike questions,
     * which are ignored on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(ResponseItem... responseItems);


    /**
     * The question is appended after the existing ones: its order is set to the current question
     * count for that questionnaire, so with 3 stored questions the new one gets order 3. The count
     * is read before either insert, and both inserts run in one transaction.
     */
    @Transaction
    public void insert(Questionnaire questionnaire, Question question) {

        question.setOrder(getQuestionCount(questionnaire.getQuestionnaireId()));
        insert(questionnaire);
        insertAll(question);
    }

    @Query("SELECT COUNT(*) FROM Question WHERE Question.questionnaireId = :questionnaireId")
    abstract int getQuestionCount(String questionnaireId);

    /**
     * This picks the highest version among questionnaires with this fixed assetType, and LiveData
     * holds null when none is stored.
     */
    @Query("SELECT * FROM Questionnaire WHERE assetType = \"e46b7c72-49bc-4e26-81aa-e51fab4d1e79\"" + "ORDER BY version DESC LIMIT 1")
    public abstract LiveData<Questionnaire> getLatestQuestionnaire();

    /**
     * The argument is a LIKE pattern, so % and _ in it match any text or any single character, and
     * one call can delete several questionnaires.
     */
    @Query("DELETE FROM Questionnaire WHERE questionnaireId LIKE :questionnaireId")
    public abstract void deleteAdditionalQuestionsForDoctors(String questionnaireId);

    /**
     * The newest result is chosen by createDate, and ties come back in no defined order.
     */
    @Query("SELECT * FROM Result ORDER BY createDate DESC LIMIT 1")
    public abstract LiveData<Result> getLatestResult();

    @Query("SELECT * FROM ResultItem WHERE internalId = :internalId AND questionId = :questionId")
    public abstract LiveData<ResultItem> getResultItem(String internalId, String questionId);

    /**
     * questionCount counts the non-PATIENT questions of the result's questionnaire version, and
     * resultItemCount counts how many of them have a stored optionId. For example, 10 questions
     * with 7 answered give 10 and 7. A Result that does not exist produces no group, so the method
     * returns null.
     */
    @Query("SELECT COUNT(*) AS `questionCount`, SUM(ResultItem.optionId IS NOT NULL) AS `resultItemCount`" + " FROM Questionnaire JOIN Result" + " ON Questionnaire.questionnaireId = Result.questionnaireId" + " AND Questionnaire.version = Result.questionnaireVersion" + " JOIN Question ON Questionnaire.questionnaireId = Question.questionnaireId" + " AND Questionnaire.version = Question.version" + " LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId" + " WHERE Result.internalId = :internalId AND questionType IS NOT \"PATIENT\""
            + " GROUP BY Questionnaire.questionnaireId")
    public abstract ResultItemCount getResultItemCountSync(String internalId);

    /**
     * This returns the options for every question of one questionnaire version, sorted by question
     * order and then by option order within each question.
     */
    @Query("SELECT ResponseItem.* FROM ResponseItem JOIN Question ON ResponseItem.questionId = Question.questionId" + " AND ResponseItem.version = Question.version" + " WHERE Question.questionnaireId = :questionnaireId AND Question.version = :version ORDER BY Question.`order`, ResponseItem.`order`")
    public abstract List<ResponseItem> getResponseItemsSync(String questionnaireId, int version);

    /**
     * This covers every question of the result's questionnaire version, PATIENT ones included,
     * with selectedOptionId null where no answer is stored.
     */
    @Query("SELECT Question.*, ResultItem.optionId AS selectedOptionId" + " FROM Question JOIN Result" + " ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion" + " LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version" + " WHERE Result.internalId = :internalId ORDER BY `order`")
    public abstract List<QuestionAnswered> getQuestionsSync(String internalId);


    /**
     * Each non-PATIENT question's summary is paired with the score values of the chosen option,
     * and the two LEFT JOINs keep unanswered questions in the list with null scores.
     */
    @Query("SELECT Question.questionSummary, ResponseItem.responseScoreValues" + " FROM Question JOIN Result" + " ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion" + " LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version" + " LEFT JOIN ResponseItem ON ResultItem.optionId = ResponseItem.optionId AND Question.questionId = ResponseItem.questionId" + " AND Question.version = ResponseItem.version" + " WHERE Result.internalId = :internalId AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`")
    public abstract LiveData<List<ResultSummary>> getResultSummary(String internalId);

    @Query("SELECT Question.questionSummary, ResponseItem.responseScoreValues" + " FROM Question JOIN Result" + " ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion" + " LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version" + " LEFT JOIN ResponseItem ON ResultItem.optionId = ResponseItem.optionId AND Question.questionId = ResponseItem.questionId" + " AND Question.version = ResponseItem.version" + " WHERE Result.internalId = :internalId AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`")
    public abstract List<ResultSummary> getResultSummarySync(String internalId);

    //Post response from the database
    @Query("SELECT Question.questionId, Question.questionText, Question.questionSummary, ResponseItem.optionId, "
            + "ResponseItem.responseText, ResponseItem.responseDesc, ResponseItem.responseScoreValues " +
            "FROM Question " +
            "JOIN Result " +
            "ON Question.questionnaireId = Result.questionnaireId " +
            "AND Question.version = Result.questionnaireVersion " +
            "LEFT JOIN ResultItem " +
            "ON Result.internalId = ResultItem.internalId " +
            "AND Question.questionId = ResultItem.questionId " +
            "AND Question.version = ResultItem.version " +
            "LEFT JOIN ResponseItem " +
            "ON ResultItem.optionId = ResponseItem.optionId " +
            "AND Question.questionId = ResponseItem.questionId " +
            "AND Question.version = ResponseItem.version " +
            "WHERE Result.internalId = :internalId " +
            "AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`")
    public abstract List<PostResponseItem> getPostResponseItemsSync(String internalId);

    /**
     * The LiveData holds null while no Result has this internalId.
     */
    @Query("SELECT * FROM Result WHERE internalId = :internalId")
    public abstract LiveData<Result> getResult(String internalId);

    @Override
    @Query("SELECT * FROM Result WHERE internalId = :internalId")
    public abstract Result getResultSync(String internalId);

    @Update
    public abstract void update(Result result);

    /**
     * An internalId that matches nothing deletes no rows.
     */
    @Query("DELETE FROM Result WHERE internalId = :internalId")
    public abstract void deleteResult(String internalId);

    @Query("DELETE FROM Result")
    public abstract void deleteAllResult();

    /**
     * REPLACE lets a changed answer overwrite the earlier ResultItem that has a conflicting key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ResultItem resultItem);
}
