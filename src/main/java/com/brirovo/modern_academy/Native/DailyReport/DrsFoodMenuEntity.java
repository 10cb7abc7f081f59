package com.brirovo.modern_academy.Native.DailyReport;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The latest food menu (HTML) the portal sent with a child's daily reports.
 */
@Entity(tableName = "Drs_Food_Menu")
public class DrsFoodMenuEntity {
    String food_menu;
    /**
     * One row per child; a later insert for the same student_nid replaces the menu.
     */
    @NonNull
    @PrimaryKey
    String student_nid;

    public DrsFoodMenuEntity(String food_menu, @NonNull String student_nid) {
        this.food_menu = food_menu;
        this.student_nid = student_nid;
    }

    public String getFoodMenu() {
        return food_menu;
    }
}
