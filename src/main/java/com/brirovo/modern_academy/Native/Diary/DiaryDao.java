/*
 * Room data access for stored diary entries: a batch insert that replaces rows sharing a diaryNid,
 * per-child reads ordered newest timestamp first with or without a row cap, and a newest-row
 * lookup.
 */
package com.brirovo.modern_academy.Native.Diary;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DiaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDiary(List<DiaryEntity> diaryEntityList);

    @Query("SELECT * FROM Diary_Table WHERE childNid=:child_nid ORDER By timestamp DESC LIMIT :limit")
    List<DiaryEntity> getDiaryFromDatabase(String child_nid,int limit);
    @Query("SELECT * FROM Diary_Table WHERE childNid=:child_nid ORDER By timestamp DESC")
    List<DiaryEntity> getDiaryFromDatabase(String child_nid);

    /**
     * Ignores childNid, so the row returned can belong to any child.
     */
    @Query("SELECT * FROM Diary_Table ORDER BY timestamp DESC LIMIT 1")
    DiaryEntity getTimeStamp();
}
