/*
 * Room access to Time_Table rows grouped by child id. Inserts replace rows that conflict on a key,
 * and both reads order by timestamp, newest first; getTimeStamp returns that first row, or null
 * when the child has none.
 */
package com.brirovo.modern_academy.Native.TimeTable;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TimeTableDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimeTable(List<TimeTableEntity> timeTableEntityList);


    @Query("SELECT * FROM Time_Table WHERE child_nid=:child_nid ORDER BY timestamp DESC")
    List<TimeTableEntity> getTimeTable(String child_nid);


    @Query("SELECT * FROM Time_Table WHERE child_nid=:child_nid ORDER BY timestamp DESC LIMIT 1 ")
    TimeTableEntity getTimeStamp(String child_nid);
}
