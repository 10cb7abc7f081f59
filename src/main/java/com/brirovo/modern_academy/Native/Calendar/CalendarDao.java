/*
 * Room access to the calendar table: a bulk insert that replaces rows on a primary-key clash, one
 * child's events, and the row whose timestamp sorts last as text.
 */
package com.brirovo.modern_academy.Native.Calendar;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CalendarDao {

    @Insert(onConflict=OnConflictStrategy.REPLACE)
    void insertCalendar(List<CalendarEntity> calendarEntityList);


    @Query("SELECT * FROM calendar " + "WHERE childNid LIKE :studentNid ")
    List<CalendarEntity> getCalendarList(String studentNid);

    @Query("SELECT * FROM calendar ORDER BY timestamp DESC LIMIT 1")
    CalendarEntity getTimeStamp();


}
