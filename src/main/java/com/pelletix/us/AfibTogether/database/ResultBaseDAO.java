/*
 * Shared Room queries for a result, its excluded entry, its items and its doctor questions, all
 * keyed by internalId. cloneResult reads all four for one id and writes copies under a new id in
 * one transaction.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

import java.util.Calendar;
import java.util.List;

abstract class ResultBaseDAO {

  @Query("SELECT * FROM Result WHERE internalId = :internalId")
  public abstract Result getResultSync(String internalId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(Result result);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(ResultExcluded resultExcluded);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insertResultItems(ResultItem... resultItem);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insertQuestionsForDoctors(List<ResultQuestionForDoctors> questionsForDoctors);

  @Query("SELECT * FROM ResultItem WHERE internalId = :internalId")
  abstract List<ResultItem> getResultItems(String internalId);

  @Query("SELECT * FROM ResultExcluded WHERE internalId = :internalId")
  abstract ResultExcluded getResultExcluded(String internalId);

  @Query("SELECT * FROM ResultQuestionForDoctors WHERE internalId = :internalId")
  abstract List<ResultQuestionForDoctors> getResultQuestionsForDoctors(String internalId);

  /**
   * Precondition: Result and ResultExcluded rows must exist for oldInternalId, since both are
   * dereferenced without null checks. Empty item or question lists just copy nothing.
   */
  @Transaction
  public void cloneResult(String oldInternalId, String newInternalId) {
    Result result = getResultSync(oldInternalId);

    ResultExcluded resultExcluded = getResultExcluded(oldInternalId);

    List<ResultItem> resultItems = getResultItems(oldInternalId);

    List<ResultQuestionForDoctors> resultQuestionsForDoctors =
        getResultQuestionsForDoctors(oldInternalId);

    // The copy points back to the original through its parent fields and takes the server ids as
    // parent ids while clearing its own. It also gets a fresh create time and no complete date.
    result.setParentInternalId(oldInternalId);
    result.setInternalId(newInternalId);
    result.setParentResultSetId(result.getResultSetId());
    result.setResultSetId(null);
    result.setParentResultSetIdDoctors(result.getResultSetIdDoctors());
    result.setResultSetIdDoctors(null);
    result.setCreateDate(Calendar.getInstance().getTimeInMillis());
    result.setCompleteDate(null);

    resultExcluded.setInternalId(newInternalId);

    for (ResultItem resultItem : resultItems) {
      resultItem.setInternalId(newInternalId);
    }

    for (ResultQuestionForDoctors resultQuestionForDoctors : resultQuestionsForDoctors) {
      resultQuestionForDoctors.setInternalId(newInternalId);
    }

    // Every insert uses REPLACE and the method is one transaction, so a failure midway leaves no
    // partial clone.
    insert(result);
    insert(resultExcluded);
    // Converts the list to the varargs array the insert expects; an empty list gives an empty
    // array.
    insertResultItems(resultItems.toArray(new ResultItem[] {}));
    insertQuestionsForDoctors(resultQuestionsForDoctors);
  }
}
