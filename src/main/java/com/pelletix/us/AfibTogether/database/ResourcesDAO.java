/*
 * Stores downloaded resources and reads them back newest first, either all, by type, featured
 * only, or as a count. getLastModifiedTime gives the newest stored timestamp, with a fixed
 * fallback when the table is empty.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelletix.us.AfibTogether.model.Resource;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class ResourcesDAO {

  @Query("DELETE FROM Resource")
  public abstract void deleteAll();

  /**
   * MAX compares the timestamps as text, which orders them correctly only while all share this
   * ISO-8601 layout. The Flowable re-emits whenever Resource changes.
   */
  @Query("SELECT COALESCE(MAX(lastModifiedTime), \"2010-01-01T00:00:00.000Z\") FROM Resource")
  public abstract Flowable<String> getLastModifiedTime();

  /**
   * A row with an existing primary key is overwritten, so a re-downloaded resource updates in
   * place.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertAll(List<Resource> resources);

  @Query("SELECT * FROM Resource WHERE type = :type ORDER BY lastModifiedTime DESC")
  public abstract LiveData<List<Resource>> getByType(String type);

  @Query("SELECT * FROM Resource ORDER BY lastModifiedTime DESC")
  public abstract LiveData<List<Resource>> getResources();

  @Query(
      "SELECT * FROM Resource WHERE"
          + " featuredFlag = "
          + "1"
          + " ORDER BY lastModifiedTime DESC")
  public abstract LiveData<List<Resource>> getFeatured();

  @Query("SELECT COUNT(*)FROM Resource")
  public abstract LiveData<Integer> getResourceCount();
}
