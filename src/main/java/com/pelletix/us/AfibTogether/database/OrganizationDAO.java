/*
 * Keeps the stored organization record, reading the first row either once or as observable
 * LiveData, and replacing it by clearing the table and inserting the new row so that exactly one
 * organization remains after deleteAllInsert.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.pelletix.us.AfibTogether.model.Organization;

@Dao
public abstract class OrganizationDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(Organization organization);

    @Query("DELETE FROM Organization")
    public abstract void deleteAll();

    /**
     * The delete and the insert share one transaction, so a failure in insert rolls back the
     * delete as well.
     */
    @Transaction
    public void deleteAllInsert(Organization organization) {
        deleteAll();
        insert(organization);
    }

    /**
     * LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, and an empty table gives
     * null.
     */
    @Query("SELECT * FROM Organization LIMIT 1")
    public abstract Organization getOrganizationSync();

    @Query("SELECT * FROM Organization LIMIT 1")
    public abstract LiveData<Organization> getOrganization();

    @Query("SELECT * FROM Organization WHERE organizationId = :organizationId LIMIT 1")
    public abstract Organization getOrganizationByIdSync(String organizationId);
}
