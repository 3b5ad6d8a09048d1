/*
 * Stores and reads Resource rows through Room: writes replace rows in bulk or empty the table, and
 * reads come back as observable streams. Each read method builds a RoomSQLiteQuery and hands a
 * Callable to Room's invalidation machinery. The three LiveData list queries share
 * resourcesLiveData, which maps every cursor row to a Resource in readResources. The insertion
 * adapter and the delete statement are built once in the constructor and reused for the life of
 * the object, all against the one RoomDatabase passed in.
 */
package com.pelletix.us.AfibTogether.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelletix.us.AfibTogether.model.Resource;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ResourcesDAO. Writes run on the calling thread; the LiveData and Flowable
 * queries run on Room's executor and run again whenever the Resource table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourcesDAO_Impl extends ResourcesDAO {
  // Every statement and query in this class runs against this database, and its invalidation
  // tracker drives the observable reads.
  private final RoomDatabase __db;

  // Built once and reused by every insertAll call, so the insert SQL is compiled at most once per
  // adapter rather than per row.
  private final EntityInsertionAdapter<Resource> __insertionAdapterOfResource;

  // Holds one compiled DELETE statement that deleteAll borrows with acquire and must hand back
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ResourcesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each Resource is written as one INSERT OR REPLACE, so a row that clashes on a primary or
    // unique key overwrites the stored row instead of failing the batch.
    this.__insertionAdapterOfResource = new EntityInsertionAdapter<Resource>(__db) {
      @Override
      public String createQuery() {
        // The column order must match bind indices 1 to 18 below.
        return "INSERT OR REPLACE INTO `Resource` (`resourceID`,`type`,`name`,`description`,`lang`,`lastModifiedTime`,`acquireDate`,`publishDate`,`category`,`contentOwner`,`linkURL`,`digest`,`fullText`,`featuredFlag`,`featuredDate`,`featuredUntil`,`thumbnailURL`,`answer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Resource value) {
        // Every string column gets the same null check, because bindString rejects a null value; a
        // null getter result is stored as SQL NULL instead.
        if (value.getResourceID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceID());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        if (value.getLastModifiedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastModifiedTime());
        }
        if (value.getAcquireDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAcquireDate());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublishDate());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getContentOwner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentOwner());
        }
        if (value.getLinkURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkURL());
        }
        if (value.getDigest() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDigest());
        }
        if (value.getFullText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullText());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false, which is what
        // getFeatured's featuredFlag = 1 filter and the != 0 test in readResources expect.
        final int _tmp;
        _tmp = value.isFeaturedFlag() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getFeaturedDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeaturedDate());
        }
        if (value.getFeaturedUntil() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFeaturedUntil());
        }
        if (value.getThumbnailURL() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getThumbnailURL());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAnswer());
        }
      }
    };
    // One compiled statement shared between calls; acquire may hand out the cached one, so each
    // acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Resource";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Resource> resources) {
    // Throws IllegalStateException if called from inside a coroutine-suspending transaction, since
    // this write blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls the whole list back, so the table keeps no part of a failed
      // batch. An empty list commits an empty transaction.
      __insertionAdapterOfResource.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only in the finally
    // block, after endTransaction, so it is returned to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; observed queries on Resource are then invalidated and
      // re-run against the empty table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<String> getLastModifiedTime() {
    // MAX on a text column compares strings, so the newest value wins only while every timestamp
    // shares the same sortable format. COALESCE turns the empty table's NULL into the fixed
    // fallback string, so the caller always gets a starting point: no rows gives the fallback, two
    // rows give the later of their two timestamps.
    final String _sql = "SELECT COALESCE(MAX(lastModifiedTime), \"2010-01-01T00:00:00.000Z\") FROM Resource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable reruns the callable each time the Resource table is invalidated and emits the
    // current maximum again.
    return RxRoom.createFlowable(__db, false, new String[]{"Resource"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An aggregate query always yields exactly one row, so moveToFirst succeeds here; the
          // null check only covers a NULL cell.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is reused by every rerun, so it goes back to Room's pool only when
      // the callable itself is collected, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Resource>> getByType(final String type) {
    final String _sql = "SELECT * FROM Resource WHERE type = ? ORDER BY lastModifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL, and type = NULL is never true in SQL, so getByType(null) yields
    // an empty list rather than the rows with no type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return resourcesLiveData(_statement);
  }

  @Override
  public LiveData<List<Resource>> getResources() {
    final String _sql = "SELECT * FROM Resource ORDER BY lastModifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return resourcesLiveData(_statement);
  }

  @Override
  public LiveData<List<Resource>> getFeatured() {
    // Only rows written with featuredFlag true, stored as 1, match.
    final String _sql = "SELECT * FROM Resource WHERE featuredFlag = 1 ORDER BY lastModifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return resourcesLiveData(_statement);
  }

  private LiveData<List<Resource>> resourcesLiveData(final RoomSQLiteQuery _statement) {
    // The LiveData computes on Room's query executor while it has active observers and recomputes
    // after each change to the Resource table; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Resource"}, false, new Callable<List<Resource>>() {
      @Override
      public List<Resource> call() throws Exception {
        // readResources closes the cursor itself, so it is not closed here.
        return readResources(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Resource> readResources(final Cursor _cursor) {
    try {
      // Columns are looked up by name, so SELECT * may return them in any order; a missing column
      // throws IllegalArgumentException instead of filling the wrong field.
      final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
      final int _cursorIndexOfAcquireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "acquireDate");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfContentOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "contentOwner");
      final int _cursorIndexOfLinkURL = CursorUtil.getColumnIndexOrThrow(_cursor, "linkURL");
      final int _cursorIndexOfDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "digest");
      final int _cursorIndexOfFullText = CursorUtil.getColumnIndexOrThrow(_cursor, "fullText");
      final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredFlag");
      final int _cursorIndexOfFeaturedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredDate");
      final int _cursorIndexOfFeaturedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredUntil");
      final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailURL");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      // Sized to the row count so the list does not regrow while filling.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; an empty
      // result returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        final String _tmpResourceID;
        if (_cursor.isNull(_cursorIndexOfResourceID)) {
          _tmpResourceID = null;
        } else {
          _tmpResourceID = _cursor.getString(_cursorIndexOfResourceID);
        }
        _item.setResourceID(_tmpResourceID);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.setLang(_tmpLang);
        final String _tmpLastModifiedTime;
        if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
          _tmpLastModifiedTime = null;
        } else {
          _tmpLastModifiedTime = _cursor.getString(_cursorIndexOfLastModifiedTime);
        }
        _item.setLastModifiedTime(_tmpLastModifiedTime);
        final String _tmpAcquireDate;
        if (_cursor.isNull(_cursorIndexOfAcquireDate)) {
          _tmpAcquireDate = null;
        } else {
          _tmpAcquireDate = _cursor.getString(_cursorIndexOfAcquireDate);
        }
        _item.setAcquireDate(_tmpAcquireDate);
        final String _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        }
        _item.setPublishDate(_tmpPublishDate);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpContentOwner;
        if (_cursor.isNull(_cursorIndexOfContentOwner)) {
          _tmpContentOwner = null;
        } else {
          _tmpContentOwner = _cursor.getString(_cursorIndexOfContentOwner);
        }
        _item.setContentOwner(_tmpContentOwner);
        final String _tmpLinkURL;
        if (_cursor.isNull(_cursorIndexOfLinkURL)) {
          _tmpLinkURL = null;
        } else {
          _tmpLinkURL = _cursor.getString(_cursorIndexOfLinkURL);
        }
        _item.setLinkURL(_tmpLinkURL);
        final String _tmpDigest;
        if (_cursor.isNull(_cursorIndexOfDigest)) {
          _tmpDigest = null;
        } else {
          _tmpDigest = _cursor.getString(_cursorIndexOfDigest);
        }
        _item.setDigest(_tmpDigest);
        final String _tmpFullText;
        if (_cursor.isNull(_cursorIndexOfFullText)) {
          _tmpFullText = null;
        } else {
          _tmpFullText = _cursor.getString(_cursorIndexOfFullText);
        }
        _item.setFullText(_tmpFullText);
        final boolean _tmpFeaturedFlag;
        final int _tmp;
        // No null check here: the flag is read as an int and any nonzero value counts as true, so
        // a stored 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfFeaturedFlag);
        _tmpFeaturedFlag = _tmp != 0;
        _item.setFeaturedFlag(_tmpFeaturedFlag);
        final String _tmpFeaturedDate;
        if (_cursor.isNull(_cursorIndexOfFeaturedDate)) {
          _tmpFeaturedDate = null;
        } else {
          _tmpFeaturedDate = _cursor.getString(_cursorIndexOfFeaturedDate);
        }
        _item.setFeaturedDate(_tmpFeaturedDate);
        final String _tmpFeaturedUntil;
        if (_cursor.isNull(_cursorIndexOfFeaturedUntil)) {
          _tmpFeaturedUntil = null;
        } else {
          _tmpFeaturedUntil = _cursor.getString(_cursorIndexOfFeaturedUntil);
        }
        _item.setFeaturedUntil(_tmpFeaturedUntil);
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a setter throws.
      _cursor.close();
    }
  }

  @Override
  public LiveData<Integer> getResourceCount() {
    // COUNT(*) always returns one row, so an empty table yields 0 rather than null.
    final String _sql = "SELECT COUNT(*)FROM Resource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Resource"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Empty because every column maps to a String or to the int-coded boolean, so no TypeConverter
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
