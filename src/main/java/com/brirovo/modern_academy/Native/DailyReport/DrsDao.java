/*
 * Room data access for daily reports and their food menus; each read selects rows by student_nid.
 */
package com.brirovo.modern_academy.Native.DailyReport;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DrsDao {

    /**
     * A report whose drs_nid is already stored overwrites the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrs(List<DailyReportEntity> dailyReportEntityList);

    /**
     * The food menu table's primary key is student_nid, so each child keeps one menu row, and each
     * insert replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrsFoodMenu(List<DrsFoodMenuEntity> drsFoodMenuEntityList);

    @Query("SELECT * FROM Drs_Food_Menu WHERE student_nid = :student_nid")
    List<DrsFoodMenuEntity> getDrsFoodMenu(String student_nid);

    //the child's newest stored report; null when none is stored
    @Nullable
    @Query("SELECT * FROM Daily_Report WHERE student_nid = :student_nid ORDER BY timestamp DESC LIMIT 1")
    DailyReportEntity getDrsTimestamp(String student_nid);

    /**
     * Newest first by the text order of timestamp; returns an empty list when the child has no
     * stored reports.
     */
    @Query("SELECT * FROM Daily_Report WHERE student_nid = :student_nid ORDER BY timestamp DESC")
    List<DailyReportEntity> getDrs(String student_nid);
}
