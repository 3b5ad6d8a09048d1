/*
 * Implements OrganizationDAO on Room's runtime. A reusable insertion adapter writes all eight
 * Organization columns with INSERT OR REPLACE, a shared prepared statement clears the table, and
 * three read paths map the first matching row back into an Organization. Each write runs in its
 * own transaction, and deleteAllInsert wraps the inherited delete-then-insert in an outer
 * transaction so the inner ones commit or roll back together. The LiveData read re-runs its query
 * whenever Room's invalidation tracker reports a change to the Organization table, while the Sync
 * reads query once on the calling thread.
 */
package com.pelletix.us.AfibTogether.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelletix.us.AfibTogether.model.Organization;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrganizationDAO_Impl extends OrganizationDAO {
  /**
   * __db owns the connection and the transactions that every method here begins and ends.
   */
  private final RoomDatabase __db;

  /**
   * The adapter is created once per DAO and reused for every insert, and its bind maps the getters
   * onto the eight placeholders in column order.
   */
  private final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  /**
   * The delete statement is shared, acquired and released around each call so its compiled SQL can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that conflicts on a unique or primary key is deleted and the new one
        // inserted, so saving an organization whose organizationId already exists overwrites every
        // column, including columns the new object leaves null.
        return "INSERT OR REPLACE INTO `Organization` (`organizationId`,`contactEmail`,`contactName`,`submissionEmail`,`referralCode`,`name`,`welcome`,`logoURL`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organization value) {
        // Each field is bound by its 1-based position, which must match the column list in
        // createQuery, and a null getter binds SQL NULL explicitly instead of passing null to
        // bindString.
        if (value.getOrganizationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrganizationId());
        }
        if (value.getContactEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactEmail());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getSubmissionEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubmissionEmail());
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReferralCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getWelcome() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWelcome());
        }
        if (value.getLogoURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogoURL());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Organization";
        return _query;
      }
    };
  }

  /**
   * The list is empty because bind and the cursor reads handle every column as a plain String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insert(final Organization organization) {
    // This fails fast when called inside a suspending Room transaction, which the blocking
    // begin/end pattern below cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganization.insert(organization);
      // Without this mark, endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Every row is deleted, and on an empty table the statement changes nothing but still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllInsert(final Organization organization) {
    // There is no assertNotSuspendingTransaction here because the nested deleteAll and insert each
    // perform that check themselves.
    __db.beginTransaction();
    try {
      // super calls deleteAll and then insert, and each of them opens a nested transaction. Their
      // inner success marks do not commit anything until the outer setTransactionSuccessful and
      // endTransaction run, so if either step fails, both are rolled back.
      super.deleteAllInsert(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Organization> getOrganization() {
    final String _sql = "SELECT * FROM Organization LIMIT 1";
    // The query is acquired once per call and kept for the LiveData's whole life rather than
    // released after each run, because the callable runs it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the Organization table is observed, and false means the query is not wrapped in a
    // transaction. Each committed change to that table, including a deleteAllInsert, makes call()
    // run again and deliver the new row or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Organization"}, false, new Callable<Organization>() {
      @Override
      public Organization call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name so SELECT * works whatever the table's column order, and
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfSubmissionEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionEmail");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWelcome = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome");
          final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
          final Organization _result;
          // Only the first row is mapped, and with no rows the result is null, which observers
          // receive as the current value.
          if(_cursor.moveToFirst()) {
            _result = new Organization();
            final String _tmpOrganizationId;
            // Checking isNull first gives each setter null exactly when the column holds SQL NULL.
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            _result.setOrganizationId(_tmpOrganizationId);
            final String _tmpContactEmail;
            if (_cursor.isNull(_cursorIndexOfContactEmail)) {
              _tmpContactEmail = null;
            } else {
              _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            }
            _result.setContactEmail(_tmpContactEmail);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpSubmissionEmail;
            if (_cursor.isNull(_cursorIndexOfSubmissionEmail)) {
              _tmpSubmissionEmail = null;
            } else {
              _tmpSubmissionEmail = _cursor.getString(_cursorIndexOfSubmissionEmail);
            }
            _result.setSubmissionEmail(_tmpSubmissionEmail);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _result.setReferralCode(_tmpReferralCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpWelcome;
            if (_cursor.isNull(_cursorIndexOfWelcome)) {
              _tmpWelcome = null;
            } else {
              _tmpWelcome = _cursor.getString(_cursorIndexOfWelcome);
            }
            _result.setWelcome(_tmpWelcome);
            final String _tmpLogoURL;
            if (_cursor.isNull(_cursorIndexOfLogoURL)) {
              _tmpLogoURL = null;
            } else {
              _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
            }
            _result.setLogoURL(_tmpLogoURL);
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
        // The statement is released only when the garbage collector finalizes this callable,
        // because it must stay available for as long as the LiveData can re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public Organization getOrganizationByIdSync(String id) {
    final String _sql = "SELECT * FROM Organization WHERE organizationId = ? LIMIT 1";
    // There is one bind argument. A null id binds NULL, and since organizationId = NULL is never
    // true in SQL, such a call returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread and blocks until the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfSubmissionEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionEmail");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWelcome = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome");
      final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
      final Organization _result;
      // LIMIT 1 leaves at most one row, and no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new Organization();
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        _result.setContactEmail(_tmpContactEmail);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpSubmissionEmail;
        if (_cursor.isNull(_cursorIndexOfSubmissionEmail)) {
          _tmpSubmissionEmail = null;
        } else {
          _tmpSubmissionEmail = _cursor.getString(_cursorIndexOfSubmissionEmail);
        }
        _result.setSubmissionEmail(_tmpSubmissionEmail);
        final String _tmpReferralCode;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferralCode = null;
        } else {
          _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        _result.setReferralCode(_tmpReferralCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpWelcome;
        if (_cursor.isNull(_cursorIndexOfWelcome)) {
          _tmpWelcome = null;
        } else {
          _tmpWelcome = _cursor.getString(_cursorIndexOfWelcome);
        }
        _result.setWelcome(_tmpWelcome);
        final String _tmpLogoURL;
        if (_cursor.isNull(_cursorIndexOfLogoURL)) {
          _tmpLogoURL = null;
        } else {
          _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
        }
        _result.setLogoURL(_tmpLogoURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData path, this releases the statement right away in finally, because it
      // serves only this single query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Organization getOrganizationSync() {
    // This runs the same query as getOrganization but only once, returning null when the table is
    // empty.
    final String _sql = "SELECT * FROM Organization LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfSubmissionEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionEmail");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWelcome = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome");
      final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
      final Organization _result;
      if(_cursor.moveToFirst()) {
        _result = new Organization();
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        _result.setContactEmail(_tmpContactEmail);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpSubmissionEmail;
        if (_cursor.isNull(_cursorIndexOfSubmissionEmail)) {
          _tmpSubmissionEmail = null;
        } else {
          _tmpSubmissionEmail = _cursor.getString(_cursorIndexOfSubmissionEmail);
        }
        _result.setSubmissionEmail(_tmpSubmissionEmail);
        final String _tmpReferralCode;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferralCode = null;
        } else {
          _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        _result.setReferralCode(_tmpReferralCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpWelcome;
        if (_cursor.isNull(_cursorIndexOfWelcome)) {
          _tmpWelcome = null;
        } else {
          _tmpWelcome = _cursor.getString(_cursorIndexOfWelcome);
        }
        _result.setWelcome(_tmpWelcome);
        final String _tmpLogoURL;
        if (_cursor.isNull(_cursorIndexOfLogoURL)) {
          _tmpLogoURL = null;
        } else {
          _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
        }
        _result.setLogoURL(_tmpLogoURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
