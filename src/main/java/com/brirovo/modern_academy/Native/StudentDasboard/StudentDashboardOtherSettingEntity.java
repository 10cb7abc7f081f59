package com.brirovo.modern_academy.Native.StudentDasboard;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A child's module settings from the portal; core_food_menu "1" shows the daily report's food menu.
 */
@Entity(tableName = "student_dashboard_other_setting")
public class StudentDashboardOtherSettingEntity {
    @NonNull
    @PrimaryKey
    String student_nid;
    String core_food_menu;

    /**
     * There is one row per child, keyed by student_nid. The flag is kept as text, so it is the
     * string "1", not a number.
     */
    public StudentDashboardOtherSettingEntity(@NonNull String student_nid, String core_food_menu) {
        this.student_nid = student_nid;
        this.core_food_menu = core_food_menu;
    }
}
