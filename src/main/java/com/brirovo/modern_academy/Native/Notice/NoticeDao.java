/*
 * Room access to the cached notices in common_notice_table: bulk insert, a full delete, a
 * per-student list and a newest-timestamp lookup.
 */
package com.brirovo.modern_academy.Native.Notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NoticeDao {

    /**
     * REPLACE overwrites a row whose primary key already exists instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotice(List<NoticeEntity> noticeEntityList);

    @Query("DELETE FROM common_notice_table")
    void deleteNotice();

    //notices of one student, newest first
    @Query("Select * From common_notice_table where child_nid==:student_nid ORDER BY nid DESC")
    List<NoticeEntity> getNoticeByStudentNid(String student_nid);

    //latest stored timestamp
    @Query("Select timestamp From common_notice_table ORDER BY timestamp DESC")
    NoticeEntity getTimeStamp();

}
