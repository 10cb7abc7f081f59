/*
 * Room access to the News_Letter table, keyed per child by child_nid, with rows ordered by
 * timestamp, newest first.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsLetterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNewsLetter(List<NewsLetterEntity> questionList);

    @Query("SELECT * FROM News_Letter WHERE child_nid=:child_nid ORDER BY timestamp DESC")
    List<NewsLetterEntity> getNewsLetter(String child_nid);

    /**
     * Returns only the newest row, or null when the child has none.
     */
    @Query("SELECT * FROM News_Letter WHERE child_nid=:child_nid ORDER BY timestamp DESC LIMIT 1 ")
    NewsLetterEntity getTimeStamp(String child_nid);
}
