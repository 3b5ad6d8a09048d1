/*
 * Reads and writes a result's question-for-doctor data through Room. Result, ResultExcluded,
 * ResultItem and ResultQuestionForDoctors rows are written with INSERT OR REPLACE, and
 * ResultQuestionForDoctors rows can also be updated and deleted; Questionnaire and Question rows
 * are only read here. The constructor builds every statement adapter once against the RoomDatabase
 * in __db, and each write method reuses them inside its own transaction. Blocking reads run a
 * bound query on the caller's thread, map columns by name into model objects, then close the
 * cursor and release the statement. LiveData reads hand the same mapping to Room's invalidation
 * tracker, which runs it again whenever one of the listed tables changes.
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

import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO whose state is all final and set once in the constructor, so one instance can serve
 * every call for the database it was built with.
 */
public final class QuestionsForDoctorsDAO_Impl extends QuestionsForDoctorsDAO {
  /**
   * Database that every statement, query and transaction here runs against; it also supplies the
   * invalidation tracker behind the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter for whole Result rows, reused by every insert(Result) call.
   */
  private final EntityInsertionAdapter<Result> __insertionAdapterOfResult;

  /**
   * Upsert adapter for ResultExcluded rows (internalId, firstName, lastName).
   */
  private final EntityInsertionAdapter<ResultExcluded> __insertionAdapterOfResultExcluded;

  /**
   * Upsert adapter for ResultItem rows, used for single and varargs inserts alike.
   */
  private final EntityInsertionAdapter<ResultItem> __insertionAdapterOfResultItem;

  /**
   * Upsert adapter for ResultQuestionForDoctors rows, used by insertQuestionsForDoctors for a
   * whole list at once.
   */
  private final EntityInsertionAdapter<ResultQuestionForDoctors> __insertionAdapterOfResultQuestionForDoctors;

  /**
   * Update-only adapter that locates a ResultQuestionForDoctors row by its internalId, questionId
   * and version.
   */
  private final EntityDeletionOrUpdateAdapter<ResultQuestionForDoctors> __updateAdapterOfResultQuestionForDoctors;

  /**
   * Shared DELETE statement. acquire hands out the compiled statement and release must give it
   * back, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteResultQuestionForDoctors;

  /**
   * Only builds the adapter and statement objects. No SQL runs here; the adapters supply their SQL
   * when a write method first uses them.
   */
  public QuestionsForDoctorsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery gives the SQL and bind fills one row. Inserting a list or array runs bind and
    // the statement once per element on the same acquired statement.
    this.__insertionAdapterOfResult = new EntityInsertionAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a Result whose key already exists has its old row removed and this one
        // written, so insert also serves as an update. The 16 placeholders are filled by position
        // in bind below. The column order here and the index numbers there must change together.
        return "INSERT OR REPLACE INTO `Result` (`internalId`,`parentInternalId`,`resultSetId`,`parentResultSetId`,`resultSetIdDoctors`,`parentResultSetIdDoctors`,`questionnaireId`,`questionnaireVersion`,`questionnaireIdDoctors`,`questionnaireVersionDoctors`,`appVersionId`,`organizationId`,`createDate`,`completeDate`,`shared`,`careGiver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps each Result getter to its placeholder in the order of the column list, from 1 for
      // internalId to 16 for careGiver.
      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        // Every nullable String column gets this branch: null is bound with bindNull because
        // bindString expects a non-null value, so a null field becomes SQL NULL.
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
        // questionnaireVersion is bound directly as a number with no NULL branch, unlike the
        // String columns around it. getResultSync reads it back with getInt.
        stmt.bindLong(8, value.getQuestionnaireVersion());
        if (value.getQuestionnaireIdDoctors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionnaireIdDoctors());
        }
        // The doctors questionnaire version and appVersionId follow the same pattern: always bound
        // as integers and never NULL.
        stmt.bindLong(10, value.getQuestionnaireVersionDoctors());
        stmt.bindLong(11, value.getAppVersionId());
        if (value.getOrganizationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizationId());
        }
        // createDate is bound as a long without a null check. completeDate just below is the only
        // numeric column that can be stored as NULL.
        stmt.bindLong(13, value.getCreateDate());
        // A result without a completion date keeps NULL in completeDate, and getResultSync
        // restores it as a null Long rather than 0.
        if (value.getCompleteDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCompleteDate());
        }
        final int _tmp;
        // SQLite has no boolean type, so shared is stored as 1 or 0. Every reader in this class
        // turns any nonzero value back into true.
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        // careGiver is stored the same way, 1 for true and 0 for false, in the last placeholder.
        _tmp_1 = value.isCareGiver() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    // Adapter for ResultExcluded, with the same bind-null-or-string pattern for each of its three
    // columns.
    this.__insertionAdapterOfResultExcluded = new EntityInsertionAdapter<ResultExcluded>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting a ResultExcluded with an existing key replaces its names rather than
        // failing.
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
    // Adapter for ResultItem, which pairs a questionId with an optionId and version under one
    // internalId.
    this.__insertionAdapterOfResultItem = new EntityInsertionAdapter<ResultItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means saving the same item key twice keeps only the latest optionId.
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
        // version is always bound as a number; there is no NULL path for it.
        stmt.bindLong(4, value.getVersion());
      }
    };
    // Adapter for ResultQuestionForDoctors, the rows that mark which questions were picked for a
    // result.
    this.__insertionAdapterOfResultQuestionForDoctors = new EntityInsertionAdapter<ResultQuestionForDoctors>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a row that already exists for the same key overwrites its
        // questionDiscussed flag instead of raising a conflict.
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
        final int _tmp;
        // questionDiscussed is stored as 1 or 0; the readers treat any nonzero value as discussed.
        _tmp = value.isQuestionDiscussed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Update adapter whose SQL both sets and matches the key columns, so it can change only the
    // non-key value of an existing row.
    this.__updateAdapterOfResultQuestionForDoctors = new EntityDeletionOrUpdateAdapter<ResultQuestionForDoctors>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 hold the new values and 5 to 7 select the row by internalId,
        // questionId and version. bind fills both halves from the same object, so the three key
        // columns are written back unchanged and questionDiscussed is the only value that can
        // differ. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `ResultQuestionForDoctors` SET `internalId` = ?,`questionId` = ?,`version` = ?,`questionDiscussed` = ? WHERE `internalId` = ? AND `questionId` = ? AND `version` = ?";
      }

      // For example, a row (id A, question Q, version 2, discussed 0) passed in with discussed
      // true binds A, Q, 2, 1 and then A, Q, 2. That turns the flag on in place.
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
        final int _tmp;
        _tmp = value.isQuestionDiscussed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // This second pass over the same fields fills the WHERE clause. If no row has this key
        // triple, the update changes nothing and raises no error.
        if (value.getInternalId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInternalId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionId());
        }
        // version goes to the last placeholder, so the match requires the same questionnaire
        // version as the stored row.
        stmt.bindLong(7, value.getVersion());
      }
    };
    // Prepared once and shared, so each call to deleteAllQuestionsForDoctors must acquire it and
    // then release it back.
    this.__preparedStmtOfDeleteResultQuestionForDoctors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every ResultQuestionForDoctors row for one internalId, whatever its questionId
        // or version.
        final String _query = "DELETE FROM ResultQuestionForDoctors WHERE internalId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every mapped column here is a String, number or boolean that is
   * bound and read directly, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * assertNotSuspendingTransaction rejects this blocking call inside a coroutine-based
   * transaction. The insert then runs between beginTransaction and endTransaction.
   * setTransactionSuccessful is reached only if insert returns, so a thrown exception leaves the
   * transaction unmarked and endTransaction rolls it back.
   */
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

  /**
   * Same transaction pattern as insert(Result), applied to one ResultExcluded row.
   */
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

  /**
   * Matches resultSetId against the internalId column. Returns the first matching row mapped to a
   * ResultExcluded, or null when nothing matches.
   */
  @Override
  ResultExcluded getResultExcluded(final String resultSetId) {
    final String _sql = "SELECT * FROM ResultExcluded WHERE internalId = ?";
    // acquire takes a pooled query object sized for one argument. The finally block below must
    // release it, or the pool entry is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since internalId = NULL is never true in SQL, the query then finds
    // no row and the method returns null.
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their position in the table does not matter. A renamed
      // or missing column makes getColumnIndexOrThrow throw instead of silently reading the wrong
      // data.
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final ResultExcluded _result;
      // Only the first row is read. If several rows shared this internalId, the rest would be
      // ignored.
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
      // Cursor close and statement release run even when mapping throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Collects every ResultItem whose internalId equals resultSetId. Returns an empty list, never
   * null, when nothing matches or when the argument is null.
   */
  @Override
  List<ResultItem> getResultItems(final String resultSetId) {
    final String _sql = "SELECT * FROM ResultItem WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // Capacity comes from the row count. For example, 4 matching rows allocate room for 4 items
      // before the loop starts.
      final List<ResultItem> _result = new ArrayList<ResultItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the body
      // never runs on an empty result.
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
        // version is read with getInt directly, mirroring the bindLong used when the item was
        // inserted.
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all ResultQuestionForDoctors rows stored for the given internalId, in the order SQLite
   * yields them, as an empty list when there are none.
   */
  @Override
  List<ResultQuestionForDoctors> getResultQuestionsForDoctors(final String resultSetId) {
    final String _sql = "SELECT * FROM ResultQuestionForDoctors WHERE internalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfQuestionDiscussed = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDiscussed");
      // Presized from the row count, like the other list readers.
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
        // Stored 0/1 flag. Any nonzero integer is read as true.
        _tmp = _cursor.getInt(_cursorIndexOfQuestionDiscussed);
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

  /**
   * Runs the base-class cloneResult between beginTransaction and endTransaction, so every write it
   * makes commits together or, if it throws, rolls back together. Unlike the single-statement
   * writes, it does not call assertNotSuspendingTransaction first.
   */
  @Override
  public void cloneResult(final String resultSetId, final String cloneToResultSetId) {
    __db.beginTransaction();
    try {
      super.cloneResult(resultSetId,cloneToResultSetId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction. If an element fails part way, rows already written
   * in this call are rolled back. Each element replaces any existing row with the same key.
   */
  @Override
  void insertQuestionsForDoctors(final List<ResultQuestionForDoctors> questionsForDoctors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultQuestionForDoctors.insert(questionsForDoctors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired and bound before the transaction starts. It is released in
   * finally after endTransaction, so it returns to reuse even if the delete throws.
   */
  @Override
  public void deleteAllQuestionsForDoctors(final String resultSetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResultQuestionForDoctors.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no internalId, so the call deletes nothing and still
    // commits.
    if (resultSetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultSetId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteResultQuestionForDoctors.release(_stmt);
    }
  }

  /**
   * Varargs insert: accepts any number of items, including none, and writes them all in one
   * transaction, each replacing any row with the same key.
   */
  @Override
  void insertResultItems(final ResultItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the Questionnaire with the highest version among rows whose assetType equals the fixed
   * value, or null when none exists. The query does not run here. Room runs it off the main thread
   * when the LiveData becomes active, and again each time the Questionnaire table changes.
   */
  @Override
  public LiveData<Questionnaire> getLatestQuestionnaire() {
    // ORDER BY version DESC with LIMIT 1 keeps only the newest version. For example, versions 3, 5
    // and 4 of that asset type yield the version 5 row.
    final String _sql = "SELECT * FROM Questionnaire WHERE assetType = \"b226d1c6-61d9-45f7-a57d-8da5fb19c1af\"ORDER BY version DESC LIMIT 1";
    // Takes zero arguments because the asset type is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the Questionnaire table trigger a re-query. The false flag means the
    // callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Questionnaire"}, false, new Callable<Questionnaire>() {
      @Override
      public Questionnaire call() throws Exception {
        // Each refresh opens a new cursor on the same bound statement and closes it before
        // returning. The statement itself stays held for later refreshes.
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
          // On an empty result moveToFirst is false and the LiveData emits null, so observers must
          // handle a missing questionnaire.
          if(_cursor.moveToFirst()) {
            _result = new Questionnaire();
            final String _tmpQuestionnaireId;
            if (_cursor.isNull(_cursorIndexOfQuestionnaireId)) {
              _tmpQuestionnaireId = null;
            } else {
              _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
            }
            _result.setQuestionnaireId(_tmpQuestionnaireId);
            // version is a plain integer read, the same column used for the descending sort.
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
          // This value becomes the LiveData's next emission. Only the first row is considered,
          // which the LIMIT already ensures is the only one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage collected. The LiveData
      // may re-run the query any number of times and needs the bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of at most three selected questions for one result, refreshed on every change
   * to the tables it reads.
   */
  @Override
  public LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctorsResult(
      final String resultSetId) {
    // Question rows join a Result when they match its doctors questionnaire id and version, or
    // when their questionnaireId equals the fixed id that also sets custom. The inner JOIN keeps
    // only questions with a ResultQuestionForDoctors row for this result, so selected is 1 on
    // every row. Sorting puts custom 0 before 1, then by order, and LIMIT keeps three. With four
    // selected questionnaire questions ordered 1 to 4 plus one selected custom question, orders 1,
    // 2 and 3 come back.
    final String _sql = "SELECT Question.*, ResultQuestionForDoctors.internalId IS NOT NULL AS `selected`, ResultQuestionForDoctors.questionDiscussed, Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" AS `custom` FROM Question JOIN Result ON (Question.questionnaireId = Result.questionnaireIdDoctors AND Question.version = Result.questionnaireVersionDoctors) OR Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" JOIN ResultQuestionForDoctors ON Result.internalId = ResultQuestionForDoctors.internalId AND Question.questionId = ResultQuestionForDoctors.questionId AND Question.version = ResultQuestionForDoctors.version WHERE Result.internalId = ? ORDER BY `custom` ASC, Question.`order` ASC LIMIT 3";
    // One argument: the result's internalId, bound below into the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, so no Result row matches and the LiveData emits an empty list.
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    // Listens to Question, Result and ResultQuestionForDoctors because the join reads all three. A
    // change to any of them re-runs the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question","Result","ResultQuestionForDoctors"}, false, new Callable<List<QuestionForDoctorSelected>>() {
      @Override
      public List<QuestionForDoctorSelected> call() throws Exception {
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
          // selected and custom are computed 0/1 expressions and questionDiscussed comes from the
          // joined row. All three are read as integers and turned into booleans below.
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuestionDiscussed = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDiscussed");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          // A new list is built on every refresh, so each emission is a separate object from the
          // previous one.
          final List<QuestionForDoctorSelected> _result = new ArrayList<QuestionForDoctorSelected>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionForDoctorSelected _item;
            _item = new QuestionForDoctorSelected();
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
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // With the inner join, this is true on every row this query returns.
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final boolean _tmpQuestionDiscussed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfQuestionDiscussed);
            _tmpQuestionDiscussed = _tmp_1 != 0;
            _item.setQuestionDiscussed(_tmpQuestionDiscussed);
            final boolean _tmpCustom;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCustom);
            // True for rows from the fixed custom questionnaire id, which the ORDER BY places
            // after the regular questions.
            _tmpCustom = _tmp_2 != 0;
            _item.setCustom(_tmpCustom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the statement until the callable is collected, since each table change runs call()
      // again with the same bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as getQuestionsForDoctorsResult, run once on the caller's thread with
   * no change tracking. Returns at most three rows and an empty list when nothing is selected.
   */
  @Override
  public List<QuestionForDoctorSelected> getQuestionsForDoctorsResultSync(
      final String resultSetId) {
    final String _sql = "SELECT Question.*, ResultQuestionForDoctors.internalId IS NOT NULL AS `selected`, ResultQuestionForDoctors.questionDiscussed, Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" AS `custom` FROM Question JOIN Result ON (Question.questionnaireId = Result.questionnaireIdDoctors AND Question.version = Result.questionnaireVersionDoctors) OR Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" JOIN ResultQuestionForDoctors ON Result.internalId = ResultQuestionForDoctors.internalId AND Question.questionId = ResultQuestionForDoctors.questionId AND Question.version = ResultQuestionForDoctors.version WHERE Result.internalId = ? ORDER BY `custom` ASC, Question.`order` ASC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    // Blocking read: refused inside a suspending transaction, like the other synchronous queries.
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
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuestionDiscussed = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDiscussed");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      // Sized from the cursor count, which the SQL LIMIT caps at three.
      final List<QuestionForDoctorSelected> _result = new ArrayList<QuestionForDoctorSelected>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionForDoctorSelected _item;
        _item = new QuestionForDoctorSelected();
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
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final boolean _tmpQuestionDiscussed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfQuestionDiscussed);
        _tmpQuestionDiscussed = _tmp_1 != 0;
        _item.setQuestionDiscussed(_tmpQuestionDiscussed);
        final boolean _tmpCustom;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp_2 != 0;
        _item.setCustom(_tmpCustom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away here, unlike the LiveData variants, because the query runs only once.
      _statement.release();
    }
  }

  /**
   * Lists every candidate question for the result, selected or not, with no row limit, as LiveData
   * that refreshes on changes to the three joined tables.
   */
  @Override
  public LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctorsSelected(
      final String resultSetId) {
    // LEFT JOIN keeps questions that have no ResultQuestionForDoctors row. For those,
    // ResultQuestionForDoctors.internalId is NULL, so selected is 0, and questionDiscussed is
    // NULL. A doctors questionnaire of 6 questions with 2 picked yields 6 rows, 2 with selected 1
    // and 4 with selected 0. Every Question row carrying the fixed custom id follows them.
    final String _sql = "SELECT Question.*, ResultQuestionForDoctors.internalId IS NOT NULL AS `selected`, ResultQuestionForDoctors.questionDiscussed, Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" AS `custom` FROM Question JOIN Result ON (Question.questionnaireId = Result.questionnaireIdDoctors AND Question.version = Result.questionnaireVersionDoctors) OR Question.questionnaireId = \"050efa1e-8ed8-40f4-b470-370f33af5dbc\" LEFT JOIN ResultQuestionForDoctors ON Result.internalId = ResultQuestionForDoctors.internalId AND Question.questionId = ResultQuestionForDoctors.questionId AND Question.version = ResultQuestionForDoctors.version WHERE Result.internalId = ? ORDER BY `custom` ASC, Question.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultSetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultSetId);
    }
    // The same three tables as the limited query, so selecting or unselecting a question re-emits
    // this full list too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question","Result","ResultQuestionForDoctors"}, false, new Callable<List<QuestionForDoctorSelected>>() {
      @Override
      public List<QuestionForDoctorSelected> call() throws Exception {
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
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuestionDiscussed = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDiscussed");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          // Unlike the limited queries, the size here is the whole candidate set for the result.
          final List<QuestionForDoctorSelected> _result = new ArrayList<QuestionForDoctorSelected>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionForDoctorSelected _item;
            _item = new QuestionForDoctorSelected();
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
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            // Set for each row whether or not a ResultQuestionForDoctors row exists, so callers
            // can show checked and unchecked questions from one list.
            _item.setSelected(_tmpSelected);
            final boolean _tmpQuestionDiscussed;
            final int _tmp_1;
            // questionDiscussed only carries a stored value on rows where selected is true; other
            // rows have NULL in this column.
            _tmp_1 = _cursor.getInt(_cursorIndexOfQuestionDiscussed);
            _tmpQuestionDiscussed = _tmp_1 != 0;
            _item.setQuestionDiscussed(_tmpQuestionDiscussed);
            final boolean _tmpCustom;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp_2 != 0;
            _item.setCustom(_tmpCustom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement once the LiveData's callable is no longer reachable, not after each
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one Result by internalId on the caller's thread and returns null when no row matches or
   * the id is null.
   */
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
    // Read outside any transaction started here, so it sees whatever is committed when the query
    // runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the 16 columns is resolved by name before the row is read, so a schema mismatch
      // fails here rather than producing half-filled objects.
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
      // Only the first matching row is mapped. An empty cursor leaves the result null.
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
        // The questionnaire versions and appVersionId are read with getInt, matching the integer
        // values written on insert.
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
        // createDate is read with getLong, matching the bindLong used on insert, so values beyond
        // int range are kept.
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        final Long _tmpCompleteDate;
        // NULL here becomes a null Long, preserving the difference between an unfinished result
        // and a completion time of 0.
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmpCompleteDate = null;
        } else {
          _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        _result.setCompleteDate(_tmpCompleteDate);
        final boolean _tmpShared;
        final int _tmp;
        // shared and careGiver below come back as true for any nonzero stored value, which insert
        // always writes as 1.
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

  /**
   * Runs the base-class replaceAll for resultSetId inside one transaction. Its writes become
   * visible together, and an exception before setTransactionSuccessful rolls back every one of
   * them.
   */
  @Override
  public void replaceAll(final String resultSetId,
      final List<ResultQuestionForDoctors> questionsForDoctors) {
    __db.beginTransaction();
    try {
      super.replaceAll(resultSetId,questionsForDoctors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one ResultQuestionForDoctors row inside a transaction. A row whose key triple is not
   * stored is left alone and no error is raised.
   */
  @Override
  public void update(final ResultQuestionForDoctors questionForDoctors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed; that count is dropped, so callers cannot tell
      // whether a row matched.
      __updateAdapterOfResultQuestionForDoctors.handle(questionForDoctors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
