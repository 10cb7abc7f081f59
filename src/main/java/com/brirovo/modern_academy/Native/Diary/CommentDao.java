/*
 * Declares the Room operations on the Diary_Comment table: one batch write, plus two reads
 * filtered by student. One read returns an entry's comments as a list and the other returns a
 * single newest row.
 */
package com.brirovo.modern_academy.Native.Diary;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CommentDao {

    /**
     * Because cid is the primary key, a comment whose cid is already stored overwrites that row
     * instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDiaryComment(List<CommentEntity> commentEntityList);

    //one entry's comments, oldest first
    @Query("SELECT * FROM Diary_Comment WHERE nid = :diaryNid AND studentNid = :studentNid ORDER BY timestamp ASC")
    List<CommentEntity> getDiaryComment(String diaryNid, String studentNid);

    //the student's newest stored comment; null when none is stored
    @Nullable
    @Query("SELECT * FROM Diary_Comment WHERE studentNid = :studentNid ORDER BY timestamp DESC LIMIT 1")
    CommentEntity getTimeStamp(String studentNid);
}
