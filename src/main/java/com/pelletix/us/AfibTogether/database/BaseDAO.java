/*
 * Defines the data access for a result and its three kinds of linked rows, all keyed by
 * internalId, and builds a copy operation on top of it. Subclasses supply the synchronous reads
 * and the inserts. cloneResult reads every piece under the old id, rewrites ids and parent fields
 * in memory, then inserts the copies, so all four reads finish before any id changes.
 */
package com.pelletix.us.AfibTogether.database;

import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

import java.util.Calendar;
import java.util.List;

abstract class BaseDAO {

  /**
   * Query text that selects Result rows by the value bound to the named :internalId parameter.
   */
  static final String RESULT_SQL = "SELECT * FROM Result WHERE internalId = :internalId";

  public abstract Result getResultSync(String internalId);

  public abstract void insert(Result model);

  abstract List<ResultItem> getResultItemsSync(String internalId);

  abstract void insertAll(ResultItem... models);

  abstract ResultExcluded getResultExcludedSync(String internalId);

  public abstract void insert(ResultExcluded model);

  abstract List<ResultQuestionForDoctors> getResultQuestionForDoctorsSync(String internalId);

  abstract void insertAll(List<ResultQuestionForDoctors> models);

  /**
   * The copy records its source: the old internalId goes to parentInternalId and both old set ids
   * to their parent fields. The new set ids and completeDate are cleared and createDate becomes
   * the current time in milliseconds, so the copy starts as a new, incomplete result.
   */
  public void cloneResult(String previousInternalId, String newInternalId) {
    Result result = getResultSync(previousInternalId);
    ResultExcluded excluded = getResultExcludedSync(previousInternalId);
    List<ResultItem> items = getResultItemsSync(previousInternalId);
    List<ResultQuestionForDoctors> questions = getResultQuestionForDoctorsSync(previousInternalId);

    result.setParentInternalId(previousInternalId);
    result.setInternalId(newInternalId);
    result.setParentResultSetId(result.getResultSetId());
    result.setResultSetId(null);
    result.setParentResultSetIdDoctors(result.getResultSetIdDoctors());
    result.setResultSetIdDoctors(null);
    result.setCreateDate(Calendar.getInstance().getTimeInMillis());
    result.setCompleteDate(null);

    excluded.setInternalId(newInternalId);

    for (ResultItem item : items) {
      item.setInternalId(newInternalId);
    }

    for (ResultQuestionForDoctors question : questions) {
      question.setInternalId(newInternalId);
    }

    // The Result row is inserted before its linked rows, and the objects that were read are
    // inserted again with only their internalId changed.
    insert(result);
    insert(excluded);
    insertAll(items.toArray(new ResultItem[0]));
    insertAll(questions);
  }
}
