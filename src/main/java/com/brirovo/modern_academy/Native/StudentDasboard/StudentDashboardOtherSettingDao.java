/*
 * Room access to each child's module settings, one row per student_nid; inserting an existing
 * student replaces its row.
 */
package com.brirovo.modern_academy.Native.StudentDasboard;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StudentDashboardOtherSettingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSetting(List<StudentDashboardOtherSettingEntity> settingEntityList);

    /**
     * Returns null when the student has no row.
     */
    @Query("SELECT core_food_menu FROM student_dashboard_other_setting WHERE student_nid = :studentNid")
    String getCoreFoodMenuSetting(String studentNid);
}
