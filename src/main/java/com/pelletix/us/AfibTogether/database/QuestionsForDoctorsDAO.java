/*
 * Reads and writes the questions chosen for a doctor for one result, keyed by the result's
 * internalId, plus the newest questionnaire of one asset type. The three question queries share
 * one row shape. Questions come from the questionnaire and version that the Result row points to,
 * plus every question of one fixed questionnaire id. Each row carries `selected` when a
 * ResultQuestionForDoctors row exists for it, and `custom` when it belongs to the fixed id.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

import java.util.List;

/**
 * Room generates the implementation; the class is abstract so replaceAll can carry a concrete
 * body.
 */
@Dao
public abstract class QuestionsForDoctorsDAO extends ResultBaseDAO {
  /**
   * Delete and insert run in one transaction, so a failed insert rolls back the delete and
   * observers see only the final set, never an empty list in between. An empty list leaves the
   * result with no chosen questions.
   */
  @Transaction
  public void replaceAll(String internalId, List<ResultQuestionForDoctors> questionsForDoctors) {
    deleteAllQuestionsForDoctors(internalId);
    // Uses the inherited REPLACE insert, so list entries sharing a primary key keep the later one.
    insertQuestionsForDoctors(questionsForDoctors);
  }

  @Query("DELETE FROM ResultQuestionForDoctors WHERE internalId = :internalId")
  public abstract void deleteAllQuestionsForDoctors(String internalId);

  /**
   * Matches the row by primary key; if no such row exists, nothing is written.
   */
  @Update
  public abstract void update(ResultQuestionForDoctors questionForDoctors);

  /**
   * Returns every candidate question, chosen or not; the LEFT JOIN keeps unchosen ones with
   * `selected` 0 and a null questionDiscussed. The OR branch has no version test, so fixed-id
   * questions join in every stored version. Sorting `custom` ASC puts questionnaire questions (0)
   * before fixed-id ones (1), each group by `order`. Example: questionnaire orders 2 and 1 plus a
   * fixed-id order 0 come back as 1, 2, then 0.
   */
  @Query(
      "SELECT "
          + "Question.*, "
          + "ResultQuestionForDoctors.internalId IS NOT NULL AS "
          + "`selected`, "
          + "ResultQuestionForDoctors.questionDiscussed, "
          + "Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" AS "
          + "`custom` "
          + "FROM "
          + "Question "
          + "JOIN "
          + "Result "
          + "ON "
          + "(Question.questionnaireId = Result.questionnaireIdDoctors "
          + "AND Question.version = Result.questionnaireVersionDoctors) "
          + "OR "
          + "Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" "
          + "LEFT JOIN ResultQuestionForDoctors "
          + "ON Result.internalId = ResultQuestionForDoctors.internalId "
          + "AND Question.questionId = ResultQuestionForDoctors.questionId "
          + "AND Question.version = ResultQuestionForDoctors.version "
          + "WHERE "
          + "Result.internalId = :internalId "
          + "ORDER BY `custom` ASC, Question.`order` ASC")
  public abstract LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctorsSelected(
      String internalId);

  /**
   * The inner join keeps only chosen questions, so `selected` is always 1. LIMIT 3 keeps the first
   * three in the custom-then-order sort.
   */
  @Query(
      "SELECT "
          + "Question.*, "
          + "ResultQuestionForDoctors.internalId IS NOT NULL AS "
          + "`selected`, "
          + "ResultQuestionForDoctors.questionDiscussed, "
          + "Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" AS "
          + "`custom` "
          + "FROM "
          + "Question "
          + "JOIN Result "
          + "ON (Question.questionnaireId = Result.questionnaireIdDoctors "
          + "AND Question.version = Result.questionnaireVersionDoctors) "
          + "OR Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" "
          + "JOIN ResultQuestionForDoctors "
          + "ON Result.internalId = ResultQuestionForDoctors.internalId "
          + "AND Question.questionId = ResultQuestionForDoctors.questionId "
          + "AND Question.version = ResultQuestionForDoctors.version "
          + "WHERE Result.internalId = :internalId "
          + "ORDER BY `custom` ASC, Question.`order` ASC LIMIT 3")
  public abstract LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctorsResult(
      String internalId);

  /**
   * Same query as a plain list; it blocks the calling thread until done, so it belongs off the
   * main thread.
   */
  @Query(
      "SELECT "
          + "Question.*, "
          + "ResultQuestionForDoctors.internalId IS NOT NULL AS "
          + "`selected`, "
          + "ResultQuestionForDoctors.questionDiscussed, "
          + "Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" AS "
          + "`custom` "
          + "FROM "
          + "Question "
          + "JOIN Result "
          + "ON (Question.questionnaireId = Result.questionnaireIdDoctors "
          + "AND Question.version = Result.questionnaireVersionDoctors) "
          + "OR Question.questionnaireId = \""
          + "050efa1e-8ed8-40f4-b470-370f33af5dbc"
          + "\" "
          + "JOIN ResultQuestionForDoctors "
          + "ON Result.internalId = ResultQuestionForDoctors.internalId "
          + "AND Question.questionId = ResultQuestionForDoctors.questionId "
          + "AND Question.version = ResultQuestionForDoctors.version "
          + "WHERE Result.internalId = :internalId "
          + "ORDER BY `custom` ASC, Question.`order` ASC LIMIT 3")
  public abstract List<QuestionForDoctorSelected> getQuestionsForDoctorsResultSync(
      String internalId);

  /**
   * Picks the Questionnaire with the highest version among those with the fixed assetType; the
   * LiveData holds null while no such row exists.
   */
  @Query(
      "SELECT * FROM Questionnaire WHERE assetType = \""
          + "b226d1c6-61d9-45f7-a57d-8da5fb19c1af"
          + "\""
          + "ORDER BY version DESC LIMIT 1")
  public abstract LiveData<Questionnaire> getLatestQuestionnaire();
}
