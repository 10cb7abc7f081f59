/*
 * Room data access for Classwork_Table, queried by primary key cw_nid or by student_nid. Reads are
 * ordered by timestamp as text.
 */
package com.brirovo.modern_academy.Native.Classwork;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClassworkDao {

    /**
     * A row with an existing cw_nid is replaced in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertClassworkData(List<ClassworkEntity> listClasswork);

    /**
     * Changes only submitStatus of the one row with that cw_nid; an unknown cw_nid changes
     * nothing.
     */
    @Query("UPDATE Classwork_Table SET submitStatus=:status WHERE cw_nid=:cwNid")
    void updateStatus(String status, String cwNid);

    @Query("DELETE FROM Classwork_Table")
    void deleteAllClasswork();

    @Query("SELECT * FROM Classwork_Table WHERE student_nid=:sNid ORDER By timestamp DESC")
    List<ClassworkEntity> getAllClassworkList(String sNid);

    /**
     * Returns null on an empty table. SQLite table names ignore case, so this is Classwork_Table.
     */
    @Query("SELECT * FROM CLASSWORK_TABLE ORDER BY timestamp DESC LIMIT 1")
    ClassworkEntity getTimeStamp();
}
