/*
 * Stores and reads questionnaire content (questionnaires, their questions and the response options
 * of each question) and the user's results (a result header, the option chosen per question,
 * per-question doctor flags and a name record) in a Room SQLite database, implementing the
 * abstract QuestionnaireDAO. The constructor builds one reusable write helper per insert, update
 * or delete, and each write method runs its helper inside a transaction that commits only if no
 * exception escapes. Reads either run once on the calling thread and return objects, lists or
 * null, or return LiveData whose query reruns whenever one of its listed tables changes. Results
 * link to questions through questionnaireId plus version, and answers link to both through
 * internalId, questionId and version.
 */
package com.pelletix.us.AfibTogether.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;
import com.pelletix.us.AfibTogether.model.ResultSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Concrete DAO bound to one RoomDatabase. Every field is final and built once in the constructor,
 * so the object keeps no per-call state beyond pooled statements that each method acquires and
 * gives back before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionnaireDAO_Impl extends QuestionnaireDAO {
  // Database that every helper and query runs against; it also supplies the transactions and the
  // invalidation tracker that re-run the LiveData queries when tables change.
  private final RoomDatabase __db;

  // Writes Questionnaire rows with OR IGNORE, so a row that clashes with a stored key or unique
  // constraint is dropped silently and the stored questionnaire is kept as it was.
  private final EntityInsertionAdapter<Questionnaire> __insertionAdapterOfQuestionnaire;

  // Writes Question rows with OR IGNORE, so re-inserting a question that is already stored changes
  // nothing and raises no error.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Writes ResponseItem rows with OR REPLACE, so a clashing row is deleted and the new values take
  // its place.
  private final EntityInsertionAdapter<ResponseItem> __insertionAdapterOfResponseItem;

  // Writes whole Result rows with OR REPLACE; a clash on a key replaces every column of the stored
  // result, including its flags and dates.
  private final EntityInsertionAdapter<Result> __insertionAdapterOfResult;

  // Rewrites an existing Result row, found by its internalId, with all of the entity's current
  // values.
  private final EntityDeletionOrUpdateAdapter<Result> __updateAdapterOfResult;

  // Writes the chosen option for a question with OR REPLACE, so saving again for a clashing key
  // overwrites the earlier answer instead of failing.
  private final EntityInsertionAdapter<ResultItem> __insertionAdapterOfResultItem;

  // Writes per-question doctor rows with OR REPLACE, so a later write for the same key replaces
  // the questionDiscussed flag.
  private final EntityInsertionAdapter<ResultQuestionForDoctors> __insertionAdapterOfResultQuestionForDoctors;

  // Writes the first and last name row that belongs to a result, replacing any clashing row.
  private final EntityInsertionAdapter<ResultExcluded> __insertionAdapterOfResultExcluded;

  // Compiled once and reused to delete the Result row with a given internalId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResult;

  // Compiled once and reused to delete every row of the Result table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllResult;

  // Compiled once and reused to delete Questionnaire rows whose questionnaireId matches a LIKE
  // pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAdditionalQuestionsForDoctors;

  // Compiled once and reused to set only the careGiver column of one Result row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCareGiver;

  // Builds every write helper up front against the given database. The helpers compile their SQL
  // lazily on first use, so constructing the DAO does no database work; the same RoomDatabase must
  // later be open when any method is called.
  public QuestionnaireDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionnaire = new EntityInsertionAdapter<Questionnaire>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders are filled by bind below in exactly this column order, so adding
        // or moving a column means changing both the list and every bind index. With OR IGNORE a
        // re-sent questionnaire carrying the same key keeps its old text and lastModifiedTime.
        return "INSERT OR IGNORE INTO `Questionnaire` (`questionnaireId`,`version`,`assetType`,`purpose`,`introduction`,`imageURL`,`animationType`,`name`,`description`,`lang`,`lastModifiedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Questionnaire value) {
        // SQLite bind indexes start at 1. Each nullable String goes through bindNull rather than
        // bindString, because Android's bindString rejects a null value; the same pattern repeats
        // for every String column of every entity below.
        if (value.getQuestionnaireId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionnaireId());
        }
        // version is a primitive int, so it is always bound as a number and this column can never
        // receive NULL from this adapter.
        stmt.bindLong(2, value.getVersion());
        if (value.getAssetType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetType());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPurpose());
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntroduction());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageURL());
        }
        if (value.getAnimationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnimationType());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getLang() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLang());
        }
        // lastModifiedTime is kept as text rather than a number, so any ordering on it in SQL is
        // by string comparison, not by time value.
        if (value.getLastModifiedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastModifiedTime());
        }
      }
    };
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // Nine columns in bind order; `order` is quoted with backticks because ORDER is an SQL
        // keyword and would otherwise break the statement.
        return "INSERT OR IGNORE INTO `Question` (`questionId`,`version`,`questionnaireId`,`questionType`,`questionText`,`questionSummary`,`help`,`imageURL`,`order`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        if (value.getQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionId());
        }
        // The question's version is what every join in this class matches against
        // Result.questionnaireVersion, so a question stored under the wrong version never appears
        // in a result's summary or question list.
        stmt.bindLong(2, value.getVersion());
        if (value.getQuestionnaireId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestionnaireId());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionType());
        }
        if (value.getQuestionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestionText());
        }
        if (value.getQuestionSummary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionSummary());
        }
        if (value.getHelp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHelp());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageURL());
        }
        // order is a primitive int; the question-list and summary queries sort by it, so two
        // questions with equal order have no guaranteed relative position.
        stmt.bindLong(9, value.getOrder());
      }
    };
    this.__insertionAdapterOfResponseItem = new EntityInsertionAdapter<ResponseItem>(__db) {
      @Override
      public String createQuery() {
        // Eight columns in bind order; OR REPLACE lets a re-downloaded option overwrite the stored
        // text and scores for a clashing key.
        return "INSERT OR REPLACE INTO `ResponseItem` (`optionId`,`version`,`questionId`,`responseControlType`,`responseDesc`,`responseText`,`responseScoreValues`,`order`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseItem value) {
        if (value.getOptionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOptionId());
        }
        stmt.bindLong(2, value.getVersion());
        if (value.getQuestionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestionId());
        }
        if (value.getResponseControlType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseControlType());
        }
        if (value.getResponseDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseDesc());
        }
        if (value.getResponseText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponseText());
        }
        // The score map has no SQL type, so StringMapConverters turns it into a JSON string stored
        // as text, and the reads below turn that text back with fromJson. If the converter yields
        // null the column is stored as NULL.
        final String _tmp;
        _tmp = StringMapConverters.toJson(value.getResponseScoreValues());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Position of the option inside its question; getResponseItemsSync sorts options by
        // question order first and by this value second.
        stmt.bindLong(8, value.getOrder());
      }
    };
    this.__insertionAdapterOfResult = new EntityInsertionAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns in bind order. OR REPLACE means inserting a result whose internalId or
        // other key clashes with a stored one replaces the whole stored row, not only the fields
        // the caller changed.
        return "INSERT OR REPLACE INTO `Result` (`internalId`,`parentInternalId`,`resultSetId`,`parentResultSetId`,`resultSetIdDoctors`,`parentResultSetIdDoctors`,`questionnaireId`,`questionnaireVersion`,`questionnaireIdDoctors`,`questionnaireVersionDoctors`,`appVersionId`,`organizationId`,`createDate`,`completeDate`,`shared`,`careGiver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getParentInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentInternalId());
        }
        if (value.getResultSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultSetId());
        }
        if (value.getParentResultSetId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentResultSetId());
        }
        if (value.getResultSetIdDoctors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResultSetIdDoctors());
        }
        if (value.getParentResultSetIdDoctors() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentResultSetIdDoctors());
        }
        if (value.getQuestionnaireId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestionnaireId());
        }
        // questionnaireVersion is a primitive int; together with questionnaireId it selects which
        // Question rows belong to this result in every join below.
        stmt.bindLong(8, value.getQuestionnaireVersion());
        if (value.getQuestionnaireIdDoctors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionnaireIdDoctors());
        }
        stmt.bindLong(10, value.getQuestionnaireVersionDoctors());
        stmt.bindLong(11, value.getAppVersionId());
        if (value.getOrganizationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizationId());
        }
        // createDate is a primitive long and is always bound; getLatestResult picks the row with
        // the largest value.
        stmt.bindLong(13, value.getCreateDate());
        // completeDate is a nullable Long: null binds SQL NULL and reads back as null, while any
        // set value, zero included, is stored as a number.
        if (value.getCompleteDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCompleteDate());
        }
        // SQLite has no boolean type, so shared is stored as 1 for true and 0 for false; every
        // read in this class treats any non-zero value as true.
        final int _tmp;
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        // careGiver uses the same 1 and 0 encoding, which updateCareGiver also writes, so both
        // write paths and all reads agree.
        _tmp_1 = value.isCareGiver() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    this.__updateAdapterOfResult = new EntityDeletionOrUpdateAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // Sets all sixteen columns on the row whose internalId equals the entity's own internalId.
        // OR ABORT stops this one statement and undoes its changes on a constraint clash; if no
        // row has that internalId nothing changes and no error is raised.
        return "UPDATE OR ABORT `Result` SET `internalId` = ?,`parentInternalId` = ?,`resultSetId` = ?,`parentResultSetId` = ?,`resultSetIdDoctors` = ?,`parentResultSetIdDoctors` = ?,`questionnaireId` = ?,`questionnaireVersion` = ?,`questionnaireIdDoctors` = ?,`questionnaireVersionDoctors` = ?,`appVersionId` = ?,`organizationId` = ?,`createDate` = ?,`completeDate` = ?,`shared` = ?,`careGiver` = ? WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getParentInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentInternalId());
        }
        if (value.getResultSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultSetId());
        }
        if (value.getParentResultSetId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentResultSetId());
        }
        if (value.getResultSetIdDoctors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResultSetIdDoctors());
        }
        if (value.getParentResultSetIdDoctors() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentResultSetIdDoctors());
        }
        if (value.getQuestionnaireId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestionnaireId());
        }
        stmt.bindLong(8, value.getQuestionnaireVersion());
        if (value.getQuestionnaireIdDoctors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionnaireIdDoctors());
        }
        stmt.bindLong(10, value.getQuestionnaireVersionDoctors());
        stmt.bindLong(11, value.getAppVersionId());
        if (value.getOrganizationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizationId());
        }
        stmt.bindLong(13, value.getCreateDate());
        if (value.getCompleteDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCompleteDate());
        }
        final int _tmp;
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCareGiver() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // Parameter 17 feeds the WHERE clause, so the key is bound twice: once as the new value in
        // parameter 1 and once to find the row. A null internalId binds NULL here, and since
        // internalId = NULL is never true the update touches no row.
        if (value.getInternalId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInternalId());
        }
      }
    };
    this.__insertionAdapterOfResultItem = new EntityInsertionAdapter<ResultItem>(__db) {
      @Override
      public String createQuery() {
        // Four columns in bind order; one row links a result's internalId and a questionId to the
        // chosen optionId.
        return "INSERT OR REPLACE INTO `ResultItem` (`internalId`,`questionId`,`optionId`,`version`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultItem value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestionId());
        }
        if (value.getOptionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOptionId());
        }
        // version ties the answer to the question version, and the summary and question-list
        // queries require it to equal the question's version for the answer to show.
        stmt.bindLong(4, value.getVersion());
      }
    };
    this.__insertionAdapterOfResultQuestionForDoctors = new EntityInsertionAdapter<ResultQuestionForDoctors>(__db) {
      @Override
      public String createQuery() {
        // Four columns in bind order; each row carries one question's doctor flag for one result.
        return "INSERT OR REPLACE INTO `ResultQuestionForDoctors` (`internalId`,`questionId`,`version`,`questionDiscussed`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultQuestionForDoctors value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestionId());
        }
        stmt.bindLong(3, value.getVersion());
        // questionDiscussed is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp;
        _tmp = value.isQuestionDiscussed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfResultExcluded = new EntityInsertionAdapter<ResultExcluded>(__db) {
      @Override
      public String createQuery() {
        // Three columns in bind order; getPatientInfo and getPatientInfoSync read the names from
        // here through a LEFT JOIN on internalId.
        return "INSERT OR REPLACE INTO `ResultExcluded` (`internalId`,`firstName`,`lastName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultExcluded value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
      }
    };
    this.__preparedStmtOfDeleteResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows with this exact internalId; a null argument binds NULL and, as
        // = NULL is never true, removes nothing. The statement names only the Result table.
        final String _query = "DELETE FROM Result WHERE internalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Result row is removed in one statement.
        final String _query = "DELETE FROM Result";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAdditionalQuestionsForDoctors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % as any run of characters and _ as any single character, so one call can
        // remove several questionnaires, for example with a prefix followed by %. An argument with
        // no wildcards acts as a match on the whole id that, in SQLite's default LIKE, ignores
        // ASCII letter case.
        final String _query = "DELETE FROM Questionnaire WHERE questionnaireId LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCareGiver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new flag as 1 or 0 and the second the internalId of the row
        // to change; a null id changes no row.
        final String _query = "UPDATE Result SET careGiver = ? WHERE internalId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Questionnaire questionnaire) {
    // Room's check that this blocking call is not made from inside a suspending transaction that
    // another context owns; it throws instead of running the write.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction: setTransactionSuccessful marks it for commit,
    // and endTransaction in finally commits it, or rolls it back if the insert threw before the
    // mark was set.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionnaire.insert(questionnaire);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All questions go in through one transaction, so on an exception none of them stay stored;
  // questions that clash with stored ones are skipped by OR IGNORE without failing the batch. An
  // empty array runs an empty transaction.
  @Override
  public void insertAll(final Question... questions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All options are written in one transaction with OR REPLACE, so each clashing option is
  // overwritten and an exception part-way rolls back the whole batch.
  @Override
  public void insertAll(final ResponseItem... responseItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResponseItem.insert(responseItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores a whole result; because of OR REPLACE a caller holding a partly filled Result
  // overwrites every stored column of a clashing row.
  @Override
  public void insert(final Result result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResult.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the stored row keyed by the entity's internalId inside a transaction; the count of
  // changed rows from handle is not returned, so a missing row goes unnoticed by the caller.
  @Override
  public void update(final Result result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfResult.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Package-private batch writer for answers, called by QuestionnaireDAO code rather than by
  // outside callers; every item shares one transaction and replaces clashing rows.
  @Override
  void insertResultItems(final ResultItem... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultItem.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a whole list of doctor-question rows in one transaction, so either all of them are
  // stored or, on an exception, none are.
  @Override
  void insertQuestionsForDoctors(final List<ResultQuestionForDoctors> results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultQuestionForDoctors.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores or replaces the name row of one result inside its own transaction.
  @Override
  public void insert(final ResultExcluded resultExcluded) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultExcluded.insert(resultExcluded);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-answer variant of insertResultItems; OR REPLACE overwrites the earlier answer on a key
  // clash, which is how changing a selected option can be saved.
  @Override
  public void insert(final ResultItem resultItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultItem.insert(resultItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one result by id in a transaction; the shared statement is bound before the
  // transaction begins and released only after it ends.
  @Override
  public void deleteResult(final String resultId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it is bound fresh on each call so no
    // argument carries over, and it must be released in finally so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResult.acquire();
    int _argIndex = 1;
    if (resultId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction may still be committing or rolling back.
      __preparedStmtOfDeleteResult.release(_stmt);
    }
  }

  // Clears the Result table in one transaction; with no arguments to bind, the statement is used
  // straight after acquire.
  @Override
  public void deleteAllResult() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllResult.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllResult.release(_stmt);
    }
  }

  // Removes the questionnaires matching the given LIKE pattern inside a transaction; a null
  // pattern binds NULL, which matches nothing.
  @Override
  public void deleteAdditionalQuestionsForDoctors(final String questionnaireId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdditionalQuestionsForDoctors.acquire();
    int _argIndex = 1;
    if (questionnaireId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionnaireId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdditionalQuestionsForDoctors.release(_stmt);
    }
  }

  // Changes only the careGiver column, so the other fifteen Result columns keep their stored
  // values, unlike insert(Result) which rewrites the whole row.
  @Override
  public void updateCareGiver(final boolean careGiver, final String internalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCareGiver.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, matching the encoding the Result adapters use.
    _tmp = careGiver ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (internalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, internalId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCareGiver.release(_stmt);
    }
  }

  // Runs the QuestionnaireDAO body of this method inside one transaction, so every write that body
  // makes commits together or is rolled back together if it throws.
  @Override
  public void insert(final Questionnaire questionnaire, final Question question) {
    __db.beginTransaction();
    try {
      super.insert(questionnaire, question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the QuestionnaireDAO body of cloneResult inside one transaction, so the reads and writes
  // it makes for internalId and childInternalId are committed as a unit or not at all.
  @Override
  public void cloneResult(final String internalId, final String childInternalId) {
    __db.beginTransaction();
    try {
      super.cloneResult(internalId, childInternalId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the name row for one result, or null when no row has this internalId; only the first
  // matching row is read.
  @Override
  ResultExcluded getResultExcluded(final String internalId) {
    final String _sql = "SELECT * FROM ResultExcluded WHERE internalId = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; it is given back
    // with release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false asks for the cursor as SQLite returns it, and
    // null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the table lacks a column, so a schema change surfaces here instead of as wrong
      // data.
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final ResultExcluded _result;
      // moveToFirst is false on an empty cursor, and that case yields null rather than an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new ResultExcluded();
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        _result.setInternalId(_tmpInternalId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every answer row stored under this result id, in the order SQLite yields them; no
  // match gives an empty list, never null.
  @Override
  List<ResultItem> getResultItems(final String internalId) {
    final String _sql = "SELECT * FROM ResultItem WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // The list is sized to the row count up front so adding the rows never needs to grow it.
      final List<ResultItem> _result = new ArrayList<ResultItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultItem _item;
        _item = new ResultItem();
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        _item.setInternalId(_tmpInternalId);
        final String _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpOptionId;
        if (_cursor.isNull(_cursorIndexOfOptionId)) {
          _tmpOptionId = null;
        } else {
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
        }
        _item.setOptionId(_tmpOptionId);
        // version is read with getInt, so a NULL stored there would read as 0.
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every doctor-question row for this result id as a list, empty when there are none.
  @Override
  List<ResultQuestionForDoctors> getResultQuestionsForDoctors(final String internalId) {
    final String _sql = "SELECT * FROM ResultQuestionForDoctors WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfQuestionDiscussed = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDiscussed");
      final List<ResultQuestionForDoctors> _result = new ArrayList<ResultQuestionForDoctors>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultQuestionForDoctors _item;
        _item = new ResultQuestionForDoctors();
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        _item.setInternalId(_tmpInternalId);
        final String _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        final boolean _tmpQuestionDiscussed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfQuestionDiscussed);
        // Converts the stored integer back to a boolean: 0 gives false and any other value, such
        // as 1, gives true.
        _tmpQuestionDiscussed = _tmp != 0;
        _item.setQuestionDiscussed(_tmpQuestionDiscussed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the questions stored under a questionnaire id across all versions, since the query does
  // not filter by version. For example, three questions under version 1 and four under version 2
  // give 7.
  @Override
  int getQuestionCount(final String questionnaireId) {
    final String _sql = "SELECT COUNT(*) FROM Question WHERE Question.questionnaireId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionnaireId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionnaireId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the else branch returning 0 is only a fallback; a
      // questionnaire with no questions already yields 0 from the query itself.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable questionnaire with the highest version among rows whose assetType equals one fixed
  // value, or null when none exists. The query reruns each time the Questionnaire table changes
  // while the LiveData is observed.
  @Override
  public LiveData<Questionnaire> getLatestQuestionnaire() {
    final String _sql = "SELECT * FROM Questionnaire WHERE assetType = \"e46b7c72-49bc-4e26-81aa-e51fab4d1e79\"ORDER BY version DESC LIMIT 1";
    // The pooled query object is acquired once here and reused by every rerun of call below, so it
    // lives as long as the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which tables trigger a rerun; false means the
    // callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Questionnaire"}, false, new Callable<Questionnaire>() {
      @Override
      public Questionnaire call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfAnimationType = CursorUtil.getColumnIndexOrThrow(_cursor, "animationType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
          final Questionnaire _result;
          // With LIMIT 1 there is at most one row; when no questionnaire matches, the LiveData
          // emits null.
          if(_cursor.moveToFirst()) {
            _result = new Questionnaire();
            final String _tmpQuestionnaireId;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
              _tmpQuestionnaireId = null;
            } else {
              _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
            }
            _result.setQuestionnaireId(_tmpQuestionnaireId);
            // version is read as an int and feeds the ORDER BY above, so a questionnaire with
            // version 3 wins over one with version 2.
            _result.setVersion(_cursor.getInt(_cursorIndexOfVersion));
            final String _tmpAssetType;
            if (_cursor.isNull(_cursorIndexOfAssetType)) {
              _tmpAssetType = null;
            } else {
              _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
            }
            _result.setAssetType(_tmpAssetType);
            final String _tmpPurpose;
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmpPurpose = null;
            } else {
              _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
            }
            _result.setPurpose(_tmpPurpose);
            final String _tmpIntroduction;
            if (_cursor.isNull(_cursorIndexOfIntroduction)) {
              _tmpIntroduction = null;
            } else {
              _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
            }
            _result.setIntroduction(_tmpIntroduction);
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            _result.setImageURL(_tmpImageURL);
            final String _tmpAnimationType;
            if (_cursor.isNull(_cursorIndexOfAnimationType)) {
              _tmpAnimationType = null;
            } else {
              _tmpAnimationType = _cursor.getString(_cursorIndexOfAnimationType);
            }
            _result.setAnimationType(_tmpAnimationType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            _result.setLang(_tmpLang);
            final String _tmpLastModifiedTime;
            if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
              _tmpLastModifiedTime = null;
            } else {
              _tmpLastModifiedTime = _cursor.getString(_cursorIndexOfLastModifiedTime);
            }
            _result.setLastModifiedTime(_tmpLastModifiedTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is returned to the pool only when the callable is finalized by the
      // garbage collector, because any later table change may still need to run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable newest result, chosen by largest createDate; emits null when the Result table is
  // empty and reruns when any Result row changes.
  @Override
  public LiveData<Result> getLatestResult() {
    final String _sql = "SELECT * FROM Result ORDER BY createDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Result"}, false, new Callable<Result>() {
      @Override
      public Result call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfParentInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentInternalId");
          final int _cursorIndexOfResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetId");
          final int _cursorIndexOfParentResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetId");
          final int _cursorIndexOfResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetIdDoctors");
          final int _cursorIndexOfParentResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetIdDoctors");
          final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
          final int _cursorIndexOfQuestionnaireVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersion");
          final int _cursorIndexOfQuestionnaireIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireIdDoctors");
          final int _cursorIndexOfQuestionnaireVersionDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersionDoctors");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiver");
          final Result _result;
          if(_cursor.moveToFirst()) {
            _result = new Result();
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            _result.setInternalId(_tmpInternalId);
            final String _tmpParentInternalId;
            if (_cursor.isNull(_cursorIndexOfParentInternalId)) {
              _tmpParentInternalId = null;
            } else {
              _tmpParentInternalId = _cursor.getString(_cursorIndexOfParentInternalId);
            }
            _result.setParentInternalId(_tmpParentInternalId);
            final String _tmpResultSetId;
            if (_cursor.isNull(_cursorIndexOfResultSetId)) {
              _tmpResultSetId = null;
            } else {
              _tmpResultSetId = _cursor.getString(_cursorIndexOfResultSetId);
            }
            _result.setResultSetId(_tmpResultSetId);
            final String _tmpParentResultSetId;
            if (_cursor.isNull(_cursorIndexOfParentResultSetId)) {
              _tmpParentResultSetId = null;
            } else {
              _tmpParentResultSetId = _cursor.getString(_cursorIndexOfParentResultSetId);
            }
            _result.setParentResultSetId(_tmpParentResultSetId);
            final String _tmpResultSetIdDoctors;
            if (_cursor.isNull(_cursorIndexOfResultSetIdDoctors)) {
              _tmpResultSetIdDoctors = null;
            } else {
              _tmpResultSetIdDoctors = _cursor.getString(_cursorIndexOfResultSetIdDoctors);
            }
            _result.setResultSetIdDoctors(_tmpResultSetIdDoctors);
            final String _tmpParentResultSetIdDoctors;
            if (_cursor.isNull(_cursorIndexOfParentResultSetIdDoctors)) {
              _tmpParentResultSetIdDoctors = null;
            } else {
              _tmpParentResultSetIdDoctors = _cursor.getString(_cursorIndexOfParentResultSetIdDoctors);
            }
            _result.setParentResultSetIdDoctors(_tmpParentResultSetIdDoctors);
            final String _tmpQuestionnaireId;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
              _tmpQuestionnaireId = null;
            } else {
              _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
            }
            _result.setQuestionnaireId(_tmpQuestionnaireId);
            _result.setQuestionnaireVersion(_cursor.getInt(_cursorIndexOfQuestionnaireVersion));
            final String _tmpQuestionnaireIdDoctors;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireIdDoctors)) {
              _tmpQuestionnaireIdDoctors = null;
            } else {
              _tmpQuestionnaireIdDoctors = _cursor.getString(_cursorIndexOfQuestionnaireIdDoctors);
            }
            _result.setQuestionnaireIdDoctors(_tmpQuestionnaireIdDoctors);
            _result.setQuestionnaireVersionDoctors(_cursor.getInt(_cursorIndexOfQuestionnaireVersionDoctors));
            _result.setAppVersionId(_cursor.getInt(_cursorIndexOfAppVersionId));
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            _result.setOrganizationId(_tmpOrganizationId);
            // createDate is read with getLong, matching the long it was bound as, so
            // millisecond-size values are not truncated.
            _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
            // completeDate stays a nullable Long: a NULL column gives null rather than 0, so an
            // unfinished result can be told apart from one completed at time 0.
            final Long _tmpCompleteDate;
            if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
              _tmpCompleteDate = null;
            } else {
              _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
            }
            _result.setCompleteDate(_tmpCompleteDate);
            final boolean _tmpShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp != 0;
            _result.setShared(_tmpShared);
            final boolean _tmpCareGiver;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCareGiver);
            _tmpCareGiver = _tmp_1 != 0;
            _result.setCareGiver(_tmpCareGiver);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable careGiver flag and names of one result. It reruns when either Result or
  // ResultExcluded changes, because a name row can be added after the result itself.
  @Override
  public LiveData<PatientInfo> getPatientInfo(final String internalId) {
    // The LEFT JOIN keeps the result row when it has no name row, in which case firstName and
    // lastName come back null; a missing Result row gives no row at all.
    final String _sql = "SELECT Result.careGiver, ResultExcluded.firstName, ResultExcluded.lastName FROM Result LEFT JOIN ResultExcluded ON Result.internalId = ResultExcluded.internalId WHERE Result.internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Result","ResultExcluded"}, false, new Callable<PatientInfo>() {
      @Override
      public PatientInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PatientInfo _result;
          // Only the first row is read; a null PatientInfo means no result has this internalId,
          // while a PatientInfo with null names means the result exists but no names were stored.
          if(_cursor.moveToFirst()) {
            _result = new PatientInfo();
            final boolean _tmpCareGiver;
            final int _tmp;
            // Columns are read by position because the SELECT fixes their order: careGiver at 0,
            // first name at 1, last name at 2.
            _tmp = _cursor.getInt(0);
            _tmpCareGiver = _tmp != 0;
            _result.setCareGiver(_tmpCareGiver);
            final String _tmpFirstName;
            if (_cursor.isNull(1)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(1);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            if (_cursor.isNull(2)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(2);
            }
            _result.setLastName(_tmpLastName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking variant of getPatientInfo with the same query and mapping; it runs once on the
  // calling thread and releases its query object before returning.
  @Override
  public PatientInfo getPatientInfoSync(final String internalId) {
    final String _sql = "SELECT Result.careGiver, ResultExcluded.firstName, ResultExcluded.lastName FROM Result LEFT JOIN ResultExcluded ON Result.internalId = ResultExcluded.internalId WHERE Result.internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PatientInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new PatientInfo();
        final boolean _tmpCareGiver;
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _tmpCareGiver = _tmp != 0;
        _result.setCareGiver(_tmpCareGiver);
        final String _tmpFirstName;
        if (_cursor.isNull(1)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(1);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(2)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(2);
        }
        _result.setLastName(_tmpLastName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable copy of the Result row with this internalId, rerun whenever the Result table
  // changes; emits null while no such row exists, for example right after deleteResult.
  @Override
  public LiveData<Result> getResult(final String internalId) {
    final String _sql = "SELECT * FROM Result WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Result"}, false, new Callable<Result>() {
      @Override
      public Result call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfParentInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentInternalId");
          final int _cursorIndexOfResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetId");
          final int _cursorIndexOfParentResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetId");
          final int _cursorIndexOfResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetIdDoctors");
          final int _cursorIndexOfParentResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetIdDoctors");
          final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
          final int _cursorIndexOfQuestionnaireVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersion");
          final int _cursorIndexOfQuestionnaireIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireIdDoctors");
          final int _cursorIndexOfQuestionnaireVersionDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersionDoctors");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiver");
          final Result _result;
          if(_cursor.moveToFirst()) {
            _result = new Result();
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            _result.setInternalId(_tmpInternalId);
            final String _tmpParentInternalId;
            if (_cursor.isNull(_cursorIndexOfParentInternalId)) {
              _tmpParentInternalId = null;
            } else {
              _tmpParentInternalId = _cursor.getString(_cursorIndexOfParentInternalId);
            }
            _result.setParentInternalId(_tmpParentInternalId);
            final String _tmpResultSetId;
            if (_cursor.isNull(_cursorIndexOfResultSetId)) {
              _tmpResultSetId = null;
            } else {
              _tmpResultSetId = _cursor.getString(_cursorIndexOfResultSetId);
            }
            _result.setResultSetId(_tmpResultSetId);
            final String _tmpParentResultSetId;
            if (_cursor.isNull(_cursorIndexOfParentResultSetId)) {
              _tmpParentResultSetId = null;
            } else {
              _tmpParentResultSetId = _cursor.getString(_cursorIndexOfParentResultSetId);
            }
            _result.setParentResultSetId(_tmpParentResultSetId);
            final String _tmpResultSetIdDoctors;
            if (_cursor.isNull(_cursorIndexOfResultSetIdDoctors)) {
              _tmpResultSetIdDoctors = null;
            } else {
              _tmpResultSetIdDoctors = _cursor.getString(_cursorIndexOfResultSetIdDoctors);
            }
            _result.setResultSetIdDoctors(_tmpResultSetIdDoctors);
            final String _tmpParentResultSetIdDoctors;
            if (_cursor.isNull(_cursorIndexOfParentResultSetIdDoctors)) {
              _tmpParentResultSetIdDoctors = null;
            } else {
              _tmpParentResultSetIdDoctors = _cursor.getString(_cursorIndexOfParentResultSetIdDoctors);
            }
            _result.setParentResultSetIdDoctors(_tmpParentResultSetIdDoctors);
            final String _tmpQuestionnaireId;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
              _tmpQuestionnaireId = null;
            } else {
              _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
            }
            _result.setQuestionnaireId(_tmpQuestionnaireId);
            _result.setQuestionnaireVersion(_cursor.getInt(_cursorIndexOfQuestionnaireVersion));
            final String _tmpQuestionnaireIdDoctors;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireIdDoctors)) {
              _tmpQuestionnaireIdDoctors = null;
            } else {
              _tmpQuestionnaireIdDoctors = _cursor.getString(_cursorIndexOfQuestionnaireIdDoctors);
            }
            _result.setQuestionnaireIdDoctors(_tmpQuestionnaireIdDoctors);
            _result.setQuestionnaireVersionDoctors(_cursor.getInt(_cursorIndexOfQuestionnaireVersionDoctors));
            _result.setAppVersionId(_cursor.getInt(_cursorIndexOfAppVersionId));
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            _result.setOrganizationId(_tmpOrganizationId);
            _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
            final Long _tmpCompleteDate;
            if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
              _tmpCompleteDate = null;
            } else {
              _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
            }
            _result.setCompleteDate(_tmpCompleteDate);
            final boolean _tmpShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp != 0;
            _result.setShared(_tmpShared);
            final boolean _tmpCareGiver;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCareGiver);
            _tmpCareGiver = _tmp_1 != 0;
            _result.setCareGiver(_tmpCareGiver);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one result by internalId; returns null when no row matches, which also
  // happens for a null id since = NULL never matches.
  @Override
  public Result getResultSync(final String internalId) {
    final String _sql = "SELECT * FROM Result WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfParentInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentInternalId");
      final int _cursorIndexOfResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetId");
      final int _cursorIndexOfParentResultSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetId");
      final int _cursorIndexOfResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSetIdDoctors");
      final int _cursorIndexOfParentResultSetIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "parentResultSetIdDoctors");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
      final int _cursorIndexOfQuestionnaireVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersion");
      final int _cursorIndexOfQuestionnaireIdDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireIdDoctors");
      final int _cursorIndexOfQuestionnaireVersionDoctors = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireVersionDoctors");
      final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiver");
      final Result _result;
      // Each column below is copied across with null checks for Strings, getInt for ints, getLong
      // for the dates and a non-zero test for the two flags, matching how the adapters wrote them.
      if(_cursor.moveToFirst()) {
        _result = new Result();
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        _result.setInternalId(_tmpInternalId);
        final String _tmpParentInternalId;
        if (_cursor.isNull(_cursorIndexOfParentInternalId)) {
          _tmpParentInternalId = null;
        } else {
          _tmpParentInternalId = _cursor.getString(_cursorIndexOfParentInternalId);
        }
        _result.setParentInternalId(_tmpParentInternalId);
        final String _tmpResultSetId;
        if (_cursor.isNull(_cursorIndexOfResultSetId)) {
          _tmpResultSetId = null;
        } else {
          _tmpResultSetId = _cursor.getString(_cursorIndexOfResultSetId);
        }
        _result.setResultSetId(_tmpResultSetId);
        final String _tmpParentResultSetId;
        if (_cursor.isNull(_cursorIndexOfParentResultSetId)) {
          _tmpParentResultSetId = null;
        } else {
          _tmpParentResultSetId = _cursor.getString(_cursorIndexOfParentResultSetId);
        }
        _result.setParentResultSetId(_tmpParentResultSetId);
        final String _tmpResultSetIdDoctors;
        if (_cursor.isNull(_cursorIndexOfResultSetIdDoctors)) {
          _tmpResultSetIdDoctors = null;
        } else {
          _tmpResultSetIdDoctors = _cursor.getString(_cursorIndexOfResultSetIdDoctors);
        }
        _result.setResultSetIdDoctors(_tmpResultSetIdDoctors);
        final String _tmpParentResultSetIdDoctors;
        if (_cursor.isNull(_cursorIndexOfParentResultSetIdDoctors)) {
          _tmpParentResultSetIdDoctors = null;
        } else {
          _tmpParentResultSetIdDoctors = _cursor.getString(_cursorIndexOfParentResultSetIdDoctors);
        }
        _result.setParentResultSetIdDoctors(_tmpParentResultSetIdDoctors);
        final String _tmpQuestionnaireId;
        if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
          _tmpQuestionnaireId = null;
        } else {
          _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
        }
        _result.setQuestionnaireId(_tmpQuestionnaireId);
        _result.setQuestionnaireVersion(_cursor.getInt(_cursorIndexOfQuestionnaireVersion));
        final String _tmpQuestionnaireIdDoctors;
        if (_cursor.isNull(_cursorIndexOfQuestionnaireIdDoctors)) {
          _tmpQuestionnaireIdDoctors = null;
        } else {
          _tmpQuestionnaireIdDoctors = _cursor.getString(_cursorIndexOfQuestionnaireIdDoctors);
        }
        _result.setQuestionnaireIdDoctors(_tmpQuestionnaireIdDoctors);
        _result.setQuestionnaireVersionDoctors(_cursor.getInt(_cursorIndexOfQuestionnaireVersionDoctors));
        _result.setAppVersionId(_cursor.getInt(_cursorIndexOfAppVersionId));
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        final Long _tmpCompleteDate;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmpCompleteDate = null;
        } else {
          _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        _result.setCompleteDate(_tmpCompleteDate);
        final boolean _tmpShared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp != 0;
        _result.setShared(_tmpShared);
        final boolean _tmpCareGiver;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCareGiver);
        _tmpCareGiver = _tmp_1 != 0;
        _result.setCareGiver(_tmpCareGiver);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable answer for one question of one result; emits null until an answer row exists, and
  // reruns whenever ResultItem changes, so saving a new option updates observers.
  @Override
  public LiveData<ResultItem> getResultItem(final String resultId, final String questionId) {
    final String _sql = "SELECT * FROM ResultItem WHERE internalId = ? AND questionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    // Both arguments are bound in SQL order: the result id first and the question id second.
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ResultItem"}, false, new Callable<ResultItem>() {
      @Override
      public ResultItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final ResultItem _result;
          // Only the first matching row is mapped, so when several rows match the same pair the
          // one returned is whichever SQLite yields first.
          if(_cursor.moveToFirst()) {
            _result = new ResultItem();
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            _result.setInternalId(_tmpInternalId);
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            _result.setQuestionId(_tmpQuestionId);
            final String _tmpOptionId;
            if (_cursor.isNull(_cursorIndexOfOptionId)) {
              _tmpOptionId = null;
            } else {
              _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            }
            _result.setOptionId(_tmpOptionId);
            _result.setVersion(_cursor.getInt(_cursorIndexOfVersion));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts, for one result, how many of its questionnaire's non-PATIENT questions exist and how
  // many of them have a chosen option. Returns null when no row comes back.
  @Override
  public ResultItemCount getResultItemCountSync(final String internalId) {
    // The result is matched to its questionnaire by id and version, then to that version's
    // questions; the LEFT JOIN keeps unanswered questions with a NULL optionId. COUNT(*) counts
    // the questions and SUM of the IS NOT NULL test adds 1 per answered one: five questions with
    // three answered give questionCount 5 and resultItemCount 3.
    final String _sql = "SELECT COUNT(*) AS `questionCount`, SUM(ResultItem.optionId IS NOT NULL) AS `resultItemCount` FROM Questionnaire JOIN Result ON Questionnaire.questionnaireId = Result.questionnaireId AND Questionnaire.version = Result.questionnaireVersion JOIN Question ON Questionnaire.questionnaireId = Question.questionnaireId AND Questionnaire.version = Question.version LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId WHERE Result.internalId = ? AND questionType IS NOT \"PATIENT\" GROUP BY Questionnaire.questionnaireId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (internalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, internalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ResultItemCount _result;
      // Because of GROUP BY, an unknown result id, or a result whose questionnaire or questions
      // are not stored, produces no group and so no row, giving null instead of a zero count.
      if(_cursor.moveToFirst()) {
        _result = new ResultItemCount();
        // Column 0 is questionCount and column 1 is resultItemCount, in SELECT order.
        _result.setQuestionCount(_cursor.getInt(0));
        _result.setResultItemCount(_cursor.getInt(1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable per-question summary of one result, sorted by question order and leaving out
  // PATIENT questions. It reruns whenever Question, Result, ResultItem or ResponseItem changes.
  @Override
  public LiveData<List<ResultSummary>> getResultSummary(final String resultId) {
    // One row per question of the result's questionnaire version. Both LEFT JOINs keep unanswered
    // questions, whose score column then comes back NULL; an answer only matches when its version
    // and question both agree with the question row, and its option is then looked up for the same
    // question and version.
    final String _sql = "SELECT Question.questionSummary, ResponseItem.responseScoreValues FROM Question JOIN Result ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version LEFT JOIN ResponseItem ON ResultItem.optionId = ResponseItem.optionId AND Question.questionId = ResponseItem.questionId AND Question.version = ResponseItem.version WHERE Result.internalId = ? AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    // All four joined tables are watched, so a change to any of them, such as a new answer or
    // re-downloaded options, triggers a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question","Result","ResultItem","ResponseItem"}, false, new Callable<List<ResultSummary>>() {
      @Override
      public List<ResultSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ResultSummary> _result = new ArrayList<ResultSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResultSummary _item;
            _item = new ResultSummary();
            final String _tmpQuestionSummary;
            if (_cursor.isNull(0)) {
              _tmpQuestionSummary = null;
            } else {
              _tmpQuestionSummary = _cursor.getString(0);
            }
            _item.setQuestionSummary(_tmpQuestionSummary);
            final Map<String, String> _tmpResponseScoreValues;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            // The stored JSON text is turned back into the score map; a NULL column, such as an
            // unanswered question, passes null into fromJson.
            _tmpResponseScoreValues = StringMapConverters.fromJson(_tmp);
            _item.setResponseScoreValues(_tmpResponseScoreValues);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking variant of getResultSummary with the same query and mapping; an unknown result id
  // gives an empty list.
  @Override
  public List<ResultSummary> getResultSummarySync(final String resultId) {
    final String _sql = "SELECT Question.questionSummary, ResponseItem.responseScoreValues FROM Question JOIN Result ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version LEFT JOIN ResponseItem ON ResultItem.optionId = ResponseItem.optionId AND Question.questionId = ResponseItem.questionId AND Question.version = ResponseItem.version WHERE Result.internalId = ? AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ResultSummary> _result = new ArrayList<ResultSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultSummary _item;
        _item = new ResultSummary();
        final String _tmpQuestionSummary;
        if (_cursor.isNull(0)) {
          _tmpQuestionSummary = null;
        } else {
          _tmpQuestionSummary = _cursor.getString(0);
        }
        _item.setQuestionSummary(_tmpQuestionSummary);
        final Map<String, String> _tmpResponseScoreValues;
        final String _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(1);
        }
        _tmpResponseScoreValues = StringMapConverters.fromJson(_tmp);
        _item.setResponseScoreValues(_tmpResponseScoreValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects, for one result, each non-PATIENT question with its text and summary and the chosen
  // option's id, text, description and scores, in question order. Unanswered questions stay in the
  // list with null option fields.
  @Override
  public List<PostResponseItem> getPostResponseItemsSync(final String resultId) {
    final String _sql = "SELECT Question.questionId, Question.questionText, Question.questionSummary, ResponseItem.optionId, ResponseItem.responseText, ResponseItem.responseDesc, ResponseItem.responseScoreValues FROM Question JOIN Result ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version LEFT JOIN ResponseItem ON ResultItem.optionId = ResponseItem.optionId AND Question.questionId = ResponseItem.questionId AND Question.version = ResponseItem.version WHERE Result.internalId = ? AND Question.questionType IS NOT \"PATIENT\" ORDER BY Question.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PostResponseItem> _result = new ArrayList<PostResponseItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostResponseItem _item;
        _item = new PostResponseItem();
        final String _tmpQuestionId;
        if (_cursor.isNull(0)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getString(0);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestionText;
        if (_cursor.isNull(1)) {
          _tmpQuestionText = null;
        } else {
          _tmpQuestionText = _cursor.getString(1);
        }
        _item.setQuestionText(_tmpQuestionText);
        final String _tmpQuestionSummary;
        if (_cursor.isNull(2)) {
          _tmpQuestionSummary = null;
        } else {
          _tmpQuestionSummary = _cursor.getString(2);
        }
        _item.setQuestionSummary(_tmpQuestionSummary);
        // The option's id from ResponseItem is stored in the item's responseId field; it is null
        // when the question has no answer or the answer names no matching option.
        final String _tmpResponseId;
        if (_cursor.isNull(3)) {
          _tmpResponseId = null;
        } else {
          _tmpResponseId = _cursor.getString(3);
        }
        _item.setResponseId(_tmpResponseId);
        final String _tmpResponseText;
        if (_cursor.isNull(4)) {
          _tmpResponseText = null;
        } else {
          _tmpResponseText = _cursor.getString(4);
        }
        _item.setResponseText(_tmpResponseText);
        final String _tmpResponseDesc;
        if (_cursor.isNull(5)) {
          _tmpResponseDesc = null;
        } else {
          _tmpResponseDesc = _cursor.getString(5);
        }
        _item.setResponseDesc(_tmpResponseDesc);
        final Map<String, String> _tmpResponseScoreValues;
        final String _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(6);
        }
        // Scores are turned back from JSON as in the summary queries, so each item carries the
        // same score map stored with its option.
        _tmpResponseScoreValues = StringMapConverters.fromJson(_tmp);
        _item.setResponseScoreValues(_tmpResponseScoreValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every question of the result's questionnaire version, PATIENT questions included since
  // no type filter is applied, each with the option chosen for it. Rows come back in question
  // order.
  @Override
  public List<QuestionAnswered> getQuestionsSync(final String resultId) {
    // Question.* gives the question columns and the alias selectedOptionId carries the chosen
    // option; the LEFT JOIN leaves it NULL for unanswered questions. The bare `order` refers to
    // the Question column, as neither Result nor ResultItem has one.
    final String _sql = "SELECT Question.*, ResultItem.optionId AS selectedOptionId FROM Question JOIN Result ON Question.questionnaireId = Result.questionnaireId AND Question.version = Result.questionnaireVersion LEFT JOIN ResultItem ON Result.internalId = ResultItem.internalId AND Question.questionId = ResultItem.questionId AND Question.version = ResultItem.version WHERE Result.internalId = ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "questionText");
      final int _cursorIndexOfQuestionSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "questionSummary");
      final int _cursorIndexOfHelp = CursorUtil.getColumnIndexOrThrow(_cursor, "help");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // The alias from the SQL is looked up like a normal column, so renaming it in the query
      // requires renaming it here too.
      final int _cursorIndexOfSelectedOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOptionId");
      final List<QuestionAnswered> _result = new ArrayList<QuestionAnswered>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionAnswered _item;
        _item = new QuestionAnswered();
        final String _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        final String _tmpQuestionnaireId;
        if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
          _tmpQuestionnaireId = null;
        } else {
          _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
        }
        _item.setQuestionnaireId(_tmpQuestionnaireId);
        final String _tmpQuestionType;
        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
          _tmpQuestionType = null;
        } else {
          _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        }
        _item.setQuestionType(_tmpQuestionType);
        final String _tmpQuestionText;
        if (_cursor.isNull(_cursorIndexOfQuestionText)) {
          _tmpQuestionText = null;
        } else {
          _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText);
        }
        _item.setQuestionText(_tmpQuestionText);
        final String _tmpQuestionSummary;
        if (_cursor.isNull(_cursorIndexOfQuestionSummary)) {
          _tmpQuestionSummary = null;
        } else {
          _tmpQuestionSummary = _cursor.getString(_cursorIndexOfQuestionSummary);
        }
        _item.setQuestionSummary(_tmpQuestionSummary);
        final String _tmpHelp;
        if (_cursor.isNull(_cursorIndexOfHelp)) {
          _tmpHelp = null;
        } else {
          _tmpHelp = _cursor.getString(_cursorIndexOfHelp);
        }
        _item.setHelp(_tmpHelp);
        final String _tmpImageURL;
        if (_cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        }
        _item.setImageURL(_tmpImageURL);
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        final String _tmpSelectedOptionId;
        if (_cursor.isNull(_cursorIndexOfSelectedOptionId)) {
          _tmpSelectedOptionId = null;
        } else {
          _tmpSelectedOptionId = _cursor.getString(_cursorIndexOfSelectedOptionId);
        }
        _item.setSelectedOptionId(_tmpSelectedOptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all response options for one questionnaire version, ordered by question order and then
  // option order, so options of the first question come first.
  @Override
  public List<ResponseItem> getResponseItemsSync(final String questionnaireId,
      final int questionnaireVersion) {
    // Options are matched to questions by question id and version, and the questions are then
    // limited to the given questionnaire id and version; options of other versions are left out.
    final String _sql = "SELECT ResponseItem.* FROM ResponseItem JOIN Question ON ResponseItem.questionId = Question.questionId AND ResponseItem.version = Question.version WHERE Question.questionnaireId = ? AND Question.version = ? ORDER BY Question.`order`, ResponseItem.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (questionnaireId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionnaireId);
    }
    _argIndex = 2;
    // The version is bound as a long number, matching how the adapters store it, so the comparison
    // with Question.version is numeric.
    _statement.bindLong(_argIndex, questionnaireVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfResponseControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseControlType");
      final int _cursorIndexOfResponseDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDesc");
      final int _cursorIndexOfResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "responseText");
      final int _cursorIndexOfResponseScoreValues = CursorUtil.getColumnIndexOrThrow(_cursor, "responseScoreValues");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<ResponseItem> _result = new ArrayList<ResponseItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResponseItem _item;
        _item = new ResponseItem();
        final String _tmpOptionId;
        if (_cursor.isNull(_cursorIndexOfOptionId)) {
          _tmpOptionId = null;
        } else {
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
        }
        _item.setOptionId(_tmpOptionId);
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        final String _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpResponseControlType;
        if (_cursor.isNull(_cursorIndexOfResponseControlType)) {
          _tmpResponseControlType = null;
        } else {
          _tmpResponseControlType = _cursor.getString(_cursorIndexOfResponseControlType);
        }
        _item.setResponseControlType(_tmpResponseControlType);
        final String _tmpResponseDesc;
        if (_cursor.isNull(_cursorIndexOfResponseDesc)) {
          _tmpResponseDesc = null;
        } else {
          _tmpResponseDesc = _cursor.getString(_cursorIndexOfResponseDesc);
        }
        _item.setResponseDesc(_tmpResponseDesc);
        final String _tmpResponseText;
        if (_cursor.isNull(_cursorIndexOfResponseText)) {
          _tmpResponseText = null;
        } else {
          _tmpResponseText = _cursor.getString(_cursorIndexOfResponseText);
        }
        _item.setResponseText(_tmpResponseText);
        final Map<String, String> _tmpResponseScoreValues;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseScoreValues)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseScoreValues);
        }
        _tmpResponseScoreValues = StringMapConverters.fromJson(_tmp);
        _item.setResponseScoreValues(_tmpResponseScoreValues);
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means no type converters must be supplied to this DAO from outside, since the
  // score map conversion is called directly through StringMapConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
